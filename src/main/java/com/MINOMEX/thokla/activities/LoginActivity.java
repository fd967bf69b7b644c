/*
 * Signs a user in by email and mobile in up to three network steps. onSignIn checks that both
 * fields are filled, then asks the server whether the email is registered. That answer picks
 * either the login call or the registration call, and both success paths meet in onSignedIn, which
 * stores the values and moves to the dashboard. mEmail and mMobile hold what was typed at the time
 * of the tap and are reused by every later callback. An empty or missing reply is shown as the
 * no-internet message.
 */
package com.MINOMEX.thokla.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.model.CheckEmailResponse;
import com.MINOMEX.thokla.model.LoginResponse;
import com.MINOMEX.thokla.model.RegistrationResponse;
import com.MINOMEX.thokla.retrofitRestApi.RetrofitRestApiProvider;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * signs a registered user in, or registers a new one, by email and mobile number
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mEtEmail;
    private EditText mEtMobile;
    /**
     * Captured at tap time, so the asynchronous callbacks send and store the same values even if
     * the fields are edited meanwhile.
     */
    private String mEmail;
    private String mMobile;
    private RetrofitRestApiProvider mRetrofitRestApiProvider;
    private MPSCSharedPreferance mSharedPreferance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        mSharedPreferance = new MPSCSharedPreferance(this);
        // Built against Constants.HOST_NAME; the check, login and registration calls all go
        // through this one provider.
        mRetrofitRestApiProvider = new RetrofitRestApiProvider(this, Constants.HOST_NAME);
        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mEtMobile = (EditText) findViewById(R.id.etMobile);

        findViewById(R.id.btSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignIn();
            }
        });
    }

    private void onSignIn() {
        mEmail = mEtEmail.getText().toString().trim();
        mMobile = mEtMobile.getText().toString().trim();
        // Only blank checks are made here. Whitespace-only input trims to empty and is rejected,
        // but the email and number formats are left to the server.
        if (TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mMobile)) {
            Toast.makeText(this, "Please enter your email and mobile number", Toast.LENGTH_LONG).show();
            return;
        }
        mRetrofitRestApiProvider.checkEmail(mCheckEmailCallback, mEmail);
    }

    /**
     * Chooses login or registration from the server's registration flag. A null body, as with an
     * error status, or a body lacking its checkEmail part is handled like a network failure.
     */
    Callback mCheckEmailCallback = new Callback<CheckEmailResponse>() {
        @Override
        public void onResponse(Call<CheckEmailResponse> call, Response<CheckEmailResponse> response) {
            CheckEmailResponse checkEmailResponse = response.body();
            if (checkEmailResponse == null || checkEmailResponse.getCheckEmail() == null) {
                // Passing a null Throwable is harmless, because onFailure only shows the
                // no-internet text and never reads it.
                onFailure(call, null);
            } else if (checkEmailResponse.getCheckEmail().isUserRegistrationStatus()) {
                mRetrofitRestApiProvider.login(mLoginCallback, mEmail, mMobile);
            } else {
                mRetrofitRestApiProvider.registration(mRegistrationCallback, mEmail, mMobile);
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            showMessage(getString(R.string.lbl_no_internet));
        }
    };

    Callback mLoginCallback = new Callback<LoginResponse>() {
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            LoginResponse loginResponse = response.body();
            if (loginResponse == null || loginResponse.getLogin() == null) {
                onFailure(call, null);
            } else if (loginResponse.getLogin().isLoginStatus()) {
                onSignedIn();
            } else {
                // A refused login shows the message the server sent rather than the generic
                // no-internet text.
                showMessage(loginResponse.getLogin().getMessage());
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            showMessage(getString(R.string.lbl_no_internet));
        }
    };

    Callback mRegistrationCallback = new Callback<RegistrationResponse>() {
        @Override
        public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
            RegistrationResponse registrationResponse = response.body();
            if (registrationResponse == null || registrationResponse.getRegistration() == null) {
                onFailure(call, null);
            } else if (registrationResponse.getRegistration().isRegistrationStatus()) {
                onSignedIn();
            } else {
                showMessage(registrationResponse.getRegistration().getMessage());
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            showMessage(getString(R.string.lbl_no_internet));
        }
    };

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * keeps the user's email and mobile for the prime check and the payment form
     */
    private void onSignedIn() {
        // Stored before leaving, because MPSCPermissionActivity checks for a stored email and
        // sends the user straight to the dashboard on later starts.
        mSharedPreferance.addString(Constants.SHARED_PRED_USER_EMAIL, mEmail);
        mSharedPreferance.addString(Constants.SHARED_PRED_USER_MOBILE, mMobile);
        startActivity(new Intent(this, DashboardActivity.class));
        // finish takes the login screen off the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }
}
