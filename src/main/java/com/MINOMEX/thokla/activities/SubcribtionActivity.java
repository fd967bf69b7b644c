/*
 * Shows the prime subscription page: a toolbar titled with the prime page string, a fixed label,
 * and a button whose text is whatever MPSCUtils.fetchPrimeUserPrimeDate returns.
 */
package com.MINOMEX.thokla.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.MPSCUtils;

public class SubcribtionActivity extends AppCompatActivity {

    private TextView mTvPrime;
    private Toolbar mToolbar;
    private Button mBtPrime;
    private MPSCSharedPreferance mSharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity);

        mSharedPref = new MPSCSharedPreferance(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBtPrime = (Button) findViewById(R.id.btPrime);
        mTvPrime = (TextView) findViewById(R.id.tvPrimeLabel);

        // The title is set before the toolbar becomes the action bar, and centerToolbarTitle runs
        // last on the installed toolbar.
        mToolbar.setTitle(R.string.prime_page_title);
        setSupportActionBar(mToolbar);

        mTvPrime.setText("तुम्ही खालील तारखेपर्यंत PRIME चे सदस्य असाल.");
        // Only the button's text is set; no click listener is attached.
        mBtPrime.setText(MPSCUtils.fetchPrimeUserPrimeDate(this));
        MPSCUtils.centerToolbarTitle(mToolbar);
    }
}
