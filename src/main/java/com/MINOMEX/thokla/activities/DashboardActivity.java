/*
 * Start screen listing categories: on creation it reads all categories through DatabaseOperations
 * and shows them in a vertical RecyclerView through CategoryListAdapter, then underlines the prime
 * menu label. Tapping that label opens SubcribtionActivity when MPSCUtils.isUserPrime reports the
 * user as prime and NonPrimeUserActivity otherwise. ButterKnife.bind must run before initResources
 * and initListeners because both use tvPrimeMenu.
 */
package com.MINOMEX.thokla.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.adapter.CategoryListAdapter;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCCategories;
import com.MINOMEX.thokla.utils.MPSCUtils;

import java.util.ArrayList;

/**
 * Represents the gateway of the app
 */
public class DashboardActivity extends AppCompatActivity{

    private String TAG = DashboardActivity.class.getSimpleName();
    private DatabaseOperations mDatabaseOperations;
    private RecyclerView mCategoryList;
    @BindView(R.id.tvPrimeMenu)
    TextView tvPrimeMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);
        ButterKnife.bind(this);

        // The list is looked up by id rather than bound, so it must be found here before
        // initResources sets its adapter.
        mCategoryList = (RecyclerView)findViewById(R.id.rvCategoryList);
        initResources();
        initListeners();
    }

    /**
     * initializes the listeners for the view
     */
    private void initListeners(){
        tvPrimeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prime check runs on every tap, so a change of status takes effect without
                // recreating the screen.
                if (MPSCUtils.isUserPrime(DashboardActivity.this)){
                    Intent prime = new Intent(DashboardActivity.this,SubcribtionActivity.class);
                    startActivity(prime);
                }else{
                    Intent prime = new Intent(DashboardActivity.this,NonPrimeUserActivity.class);
                    startActivity(prime);
                }
            }
        });
    }

    /**
     * initializes the resources for the activity
     */
    private void initResources(){
        mDatabaseOperations = new DatabaseOperations(DashboardActivity.this);
        mDatabaseOperations.open();
        // The database is open only around the fetch; the list is read once per creation of the
        // screen.
        ArrayList<MPSCCategories.MetaData> categoryList = mDatabaseOperations.fetchCategories();
        mDatabaseOperations.close();
        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(this,categoryList);
        // LinearLayoutManager defaults to vertical, giving one category per row.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mCategoryList.setLayoutManager(mLayoutManager);
        mCategoryList.setItemAnimator(new DefaultItemAnimator());
        mCategoryList.setAdapter(categoryListAdapter);
        // OR-ing keeps the existing paint flags and adds only the underline.
        tvPrimeMenu.setPaintFlags(tvPrimeMenu.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
