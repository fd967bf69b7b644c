/*
 * Lists the questionnaires of one category, read from the local database, and scrolls to the one
 * last solved. The category id and name come from the launching intent's extras; the id selects
 * the rows and the name becomes the toolbar title. The list is rebuilt in onResume, so it is
 * refreshed each time the screen is shown, and the saved last-solved id decides the scroll
 * position.
 */
package com.MINOMEX.thokla.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.adapter.QuestionairsAdapter;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCQuestionairs;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

import java.util.ArrayList;

public class QuestioanirListActivity extends AppCompatActivity {

  private RecyclerView mQuestionairList;

  //Utilities
  private String TAG = QuestioanirListActivity.class.getSimpleName();

  //declaration of the instances
  private DatabaseOperations mDatabaseOperations;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  //shared preferance
  private MPSCSharedPreferance mpscSharedPreferance;
  /**
   * Rows of the current category, replaced on each resume; checkIfLastQuestionairExists searches
   * it for the saved id.
   */
  private ArrayList<MPSCQuestionairs.MetaData> allQuestionairs;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.questionair_activity);
    ButterKnife.bind(this);
    mQuestionairList = (RecyclerView) findViewById(R.id.rvCategoryList);
    initResources();
  }

  /**
   * @see android.app.Activity#onResume()
   */
  @Override protected void onResume() {
    super.onResume();
    // Reloading here rather than in onCreate picks up database changes and a newly saved
    // last-solved id whenever the screen is shown again.
    loadListview();
  }

  private void initResources() {
    mpscSharedPreferance = new MPSCSharedPreferance(this);
    setUpActionBar();
  }

  private void loadListview() {
    String categoryID = getIntent().getStringExtra(Constants.EXTRA_CATEGORY_ID);
    //open database and fetch the questionairs
    mDatabaseOperations = new DatabaseOperations(this);
    // The database is opened only for the fetch and closed before the adapter is built, so the
    // adapter works on the returned list.
    mDatabaseOperations.open();
    allQuestionairs = mDatabaseOperations.fetchQuestionairs(categoryID);
    mDatabaseOperations.close();

    //initialize the adaptor and set that to the list view
    QuestionairsAdapter questionairsAdapter = new QuestionairsAdapter(this, allQuestionairs);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    mQuestionairList.setLayoutManager(mLayoutManager);
    mQuestionairList.setItemAnimator(new DefaultItemAnimator());
    mQuestionairList.setAdapter(questionairsAdapter);

    // A result of -1 means no saved id or no matching row, and the list keeps its top position.
    int lastQuestionID = checkIfLastQuestionairExists();
    if (lastQuestionID != -1) {
      mQuestionairList.getLayoutManager().scrollToPosition(lastQuestionID);
    }
  }

  /**
   * Returns the list index of the row whose id equals the saved last-solved id: for ids a, b, c
   * and a saved id b it returns 1. If the saved id is null nothing matches and -1 comes back; if
   * several rows share the id, the last one's index wins.
   */
  private int checkIfLastQuestionairExists() {
    int lastQuestionID = -1;
    String lastBookmarkedQuestionairID =
        mpscSharedPreferance.getString(Constants.SHARED_PRED_LAST_QUESTIONAIR_SOLVED);
    for (int i = 0; i < allQuestionairs.size(); i++) {
      if (null != lastBookmarkedQuestionairID) {

        if (allQuestionairs.get(i).getId().equals(lastBookmarkedQuestionairID)) {
          lastQuestionID = i;
        }
      }
    }
    return lastQuestionID;
  }

  private void setUpActionBar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(getIntent().getStringExtra(Constants.EXTRA_CATEGORY_NAME));
    // The close icon replaces the up arrow, and tapping it finishes this screen rather than
    // navigating to a parent.
    getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

}
