package com.MINOMEX.thokla.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.MINOMEX.thokla.R;

/**
 * shown after a payment: the prime status shows once it is refreshed on the prime screen
 */
public class IntermittentPrimeUserInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intermittent_prime_user_information_activity);

        findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
