/*
 * Shows the premium offer, lets the user pay for it through Razorpay Checkout, and lets them
 * re-check their premium status on the server. onResume fetches the price on every resume and
 * stores it in priceResponse, which fills the description text and is what the pay button reads; a
 * failed fetch closes the screen. The refresh button sends the stored email to the prime-status
 * service; a premium answer saves the expiry date and a "true" flag in shared preferences and
 * moves on to the subscription screen. Razorpay reports the payment outcome back through the
 * PaymentResultListener methods, and a success moves to the intermittent information screen.
 */
package com.MINOMEX.thokla.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.app.MPSCApplication;
import com.MINOMEX.thokla.model.CheckPrimeUserResponse;
import com.MINOMEX.thokla.model.PriceResponse;
import com.MINOMEX.thokla.retrofitRestApi.RetrofitRestApiProvider;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.MPSCUtils;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonPrimeUserActivity extends AppCompatActivity implements PaymentResultListener {
    @BindView(R.id.tvPremiumUserDescription)
    TextView tvPremiumUserDescription;
    @BindView(R.id.btStartPayment)
    Button btStartPayment;
    @BindView(R.id.btRefreshPrimeUser)
    Button btRefreshPrimeUser;
    @BindView(R.id.progress_bar)
    ProgressWheel progress_bar;
    private MPSCSharedPreferance mpscSharedPreferance;
    /**
     * Last price answer from the server, or null until one arrives or when it carried no price;
     * the pay button does nothing while it is null.
     */
    private PriceResponse priceResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_prime_user_activity);
        // Binding must follow setContentView because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        mpscSharedPreferance = new MPSCSharedPreferance(this);
        setupListeners();
    }

    private void setupListeners() {
        btStartPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the price has loaded, or after a load without a price, are
                // ignored; the first result entry's base price becomes the amount and the payment
                // mode is left null.
                if (MPSCUtils.isNotNull(priceResponse)
                        && MPSCUtils.isNotNull(priceResponse.getPrice())) {
                    startPayment(String.valueOf(priceResponse.getPrice().getResult().get(0).getBasePrice()),
                            null);
                }
            }
        });

        btRefreshPrimeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserPremium();
            }
        });

    }

    /* Call Service to check if user is prime or not  */
    private void checkUserPremium() {
        // The wheel stays visible until one of the callback's branches hides it.
        progress_bar.setVisibility(View.VISIBLE);
        RetrofitRestApiProvider retrofitRestApiProvider = new RetrofitRestApiProvider(this, Constants.HOST_NAME);
        // The email saved in shared preferences identifies the user; if it is null, String.valueOf
        // sends the text "null".
        retrofitRestApiProvider.checkPrimeUser(mCheckUserPrimeCallback, String.valueOf(mpscSharedPreferance.getString(Constants.SHARED_PRED_USER_EMAIL)));
    }

    /*Check user prime status callback*/
    Callback mCheckUserPrimeCallback = new Callback<CheckPrimeUserResponse>() {
        @Override
        public void onResponse(Call<CheckPrimeUserResponse> call, Response<CheckPrimeUserResponse> response) {
            CheckPrimeUserResponse mCheckPrimeUserResponse = response.body();
            // Only a body whose first status entry has isPremium equal to 1 counts as premium; a
            // missing body, missing status, null or empty result list, or any other value shows
            // the prime_failure toast.
            if (mCheckPrimeUserResponse != null
                    && mCheckPrimeUserResponse.getPrimeStatus() != null
                    && mCheckPrimeUserResponse.getPrimeStatus().getResult() != null
                    && !mCheckPrimeUserResponse.getPrimeStatus().getResult().isEmpty()
                    && mCheckPrimeUserResponse.getPrimeStatus().getResult().get(0) != null
                    && mCheckPrimeUserResponse.getPrimeStatus().getResult().get(0).getIsPremium() == 1) {

                String expireDate = mCheckPrimeUserResponse.getPrimeStatus().getResult().get(0)
                        .getExpiryDate();

                // Both values are stored before leaving so other screens can read the premium flag
                // and expiry date; finish() then removes this screen from the back stack.
                mpscSharedPreferance.addString(Constants.SHARED_PRED_EXPIRE_DATE, expireDate);
                mpscSharedPreferance.addString(Constants.SHARED_PRED_IS_USER_PREMIUM, "true");
                Intent intent = new Intent(NonPrimeUserActivity.this, SubcribtionActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(NonPrimeUserActivity.this, getString(R.string.prime_failure), Toast.LENGTH_LONG).show();
            }
            progress_bar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // Any transport failure, not only a missing connection, shows the no-internet message.
            Toast.makeText(NonPrimeUserActivity.this, getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
            progress_bar.setVisibility(View.GONE);
        }
    };

    /***
     * Start Payment activity
     *
     * @param amount
     */
    public void startPayment(String amount, String paymentMode) {

        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            String emailId = mpscSharedPreferance.getString(Constants.SHARED_PRED_USER_EMAIL);
            String mobile = mpscSharedPreferance.getString(Constants.SHARED_PRED_USER_MOBILE);
            options.put("name", getString(R.string.razzor_pay_tille));
            options.put("description", getString(R.string.razzor_pay_desc) + " " + amount);
            options.put("image", getString(R.string.razor_pay_app_logo));
            options.put("currency", "INR");
            // Razorpay reads amount in the currency's smallest unit, paise for INR, so a base
            // price of 49900 charges 499.00 rupees; a non-numeric price makes parseInt throw,
            // which the catch below reports as a toast.
            options.put("amount", Integer.parseInt(amount));
            // The readonly flags lock the prefilled email and contact fields in the checkout form.
            JSONObject readOnly = new JSONObject();
            readOnly.put("email", true);
            readOnly.put("contact", true);
            options.put("readonly", readOnly);
            JSONObject preFill = new JSONObject();
            preFill.put("email", emailId);
            preFill.put("contact", mobile);
            options.put("prefill", preFill);

            // Notes travel with the payment to Razorpay, tying it to the user's email, phone and
            // price.
            JSONObject notes = new JSONObject();
            notes.put("email", emailId);
            notes.put("phone", mobile);
            notes.put("userId", null);
            notes.put("basePrice", amount);
            notes.put("duration", paymentMode);
            options.put("notes", notes);
            // Opens the checkout UI; its result arrives later through onPaymentSuccess or
            // onPaymentError, not as a return value.
            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Fetching on every resume refreshes the price each time the screen returns to the
        // foreground, for example after the checkout UI closes.
        super.onResume();
        /*Call service to fetch the price*/
        RetrofitRestApiProvider retrofitRestApiProvider = new RetrofitRestApiProvider(this, Constants.HOST_NAME);
        retrofitRestApiProvider.fetchPrice(mFetchPriceCallback);

    }

    Callback mFetchPriceCallback = new Callback<PriceResponse>() {
        @Override
        public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
            priceResponse = response.body();
            if (priceResponse == null || !priceResponse.hasPrice()) {
                // without a price there is nothing to show or to pay
                priceResponse = null;
                return;
            }
            // The description shows the first result entry's dollar and rupee prices, filled into
            // the format placeholders in that order.
            String paymentDescription = String.format(getString(R.string.prime_payment_description),
                    String.valueOf(priceResponse.getPrice().getResult().get(0).getDollarPrice()),
                    String.valueOf(priceResponse.getPrice().getResult().get(0).getRupeePrice()));
            tvPremiumUserDescription.setText(paymentDescription);
        }

        @Override
        public void onFailure(Call t, Throwable throwable) {
            // Without a price the screen cannot offer payment, so a failed fetch closes it.
            finish();
        }
    };

    /**
     * The name of the function has to be
     * onPaymentSuccess
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // A successful payment does not set the premium flag here; the next screen is opened and
        // this one closed.
        try {
            Log.e(MPSCApplication.TAG, "Payment Successful: " + razorpayPaymentID);
            Intent myIntent = new Intent(NonPrimeUserActivity.this, IntermittentPrimeUserInformationActivity.class);
            startActivity(myIntent);
            finish();
        } catch (Exception e) {
            Log.e(MPSCApplication.TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentError
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Failure only logs the code and message; the user stays on this screen and can try
            // again.
            Log.e(MPSCApplication.TAG, "Payment failed: " + code + " " + response);
        } catch (Exception e) {
            Log.e(MPSCApplication.TAG, "Exception in onPaymentError", e);
        }
    }
}
