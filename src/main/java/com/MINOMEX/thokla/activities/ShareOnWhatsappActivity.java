/*
 * A screen that offers buttons for three ways past a per-questionnaire limit: sharing the app
 * through WhatsApp, watching a rewarded video ad, or paying through Razorpay Checkout. onCreate
 * wires the buttons and starts loading an ad. Each onResume fetches the price again asynchronously
 * and redraws the text. The fetched price fills the premium description and supplies the payment
 * amount. onClickWhatsApp raises a share count stored under a key built from the questionnaire id,
 * and the screen closes on a resume that finds that count equal to 2.
 */
package com.MINOMEX.thokla.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.app.MPSCApplication;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.PriceResponse;
import com.MINOMEX.thokla.retrofitRestApi.RetrofitRestApiProvider;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.MPSCUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareOnWhatsappActivity extends Activity implements RewardedVideoAdListener, PaymentResultListener {

    private TextView mTvQuestionSolved;
    private TextView mTvShareDesc;
    private TextView mTvRemaning;
    /**
     * Holds the last response that carried a price, or null; the payment button does nothing while
     * it is null.
     */
    private PriceResponse priceResponse;
    private Button btStartPayment;
    private Button mBtContinueWithRewardedVideo;
    private RewardedVideoAd mRewardedVideoAd;
    private MPSCSharedPreferance mSharedPref;
    private DatabaseOperations mDatabase;
    /**
     * Built in displayDataOnViews, which runs from onResume, so onClickWhatsApp can only use it
     * after the screen has been resumed once.
     */
    private String questionairAdsCountKey;
    private TextView tvPremiumUserDescription;

    /**
     * Handles the fetchPrice request that each onResume issues; it runs asynchronously, after
     * displayDataOnViews has already drawn the other text.
     */
    Callback mFetchPriceCallback = new Callback<PriceResponse>() {
        @Override
        public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
            priceResponse = response.body();
            if (!MPSCUtils.isNotNull(priceResponse) || !priceResponse.hasPrice()) {
                // without a price there is nothing to show or to pay
                priceResponse = null;
                return;
            }
            // Only the first entry of the result list is read, and its dollar and rupee prices
            // fill the format string in that order.
            String dollarPrice = String.valueOf(priceResponse.getPrice().getResult().get(0).getDollarPrice());
            String rupeePrice = String.valueOf(priceResponse.getPrice().getResult().get(0).getRupeePrice());
            String description = String.format(getString(R.string.prime_payment_description), dollarPrice, rupeePrice);
            tvPremiumUserDescription.setText(description);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // A failed request, such as a network error, closes the screen instead of leaving it
            // without a price.
            finish();
        }
    };

    private void loadRewardedVideoAd() {
        // The ad unit id comes from resources. The load is asynchronous and reports back through
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_video_share_id),
                new AdRequest.Builder().build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_on_whatsapp_activity);

        btStartPayment = (Button) findViewById(R.id.btStartPayment);
        mBtContinueWithRewardedVideo = (Button) findViewById(R.id.bt_continue_with_video);
        tvPremiumUserDescription = (TextView) findViewById(R.id.tvPremiumUserDescription);
        mSharedPref = new MPSCSharedPreferance(this);
        mDatabase = new DatabaseOperations(this);
        // The SDK is initialized with the app id before the shared rewarded-video instance is
        // fetched and this activity is attached as its listener.
        MobileAds.initialize(this, getString(R.string.rewarded_video_app_id));


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);


        mBtContinueWithRewardedVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is shown only once loaded; until then a toast asks the user to wait
                // while the pending load from onCreate or the reload callbacks finishes.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    Toast.makeText(ShareOnWhatsappActivity.this, "Please wait video is loading ...", Toast.LENGTH_LONG).show();
                }
            }
        });
        btStartPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Start Payment
                if (MPSCUtils.isNotNull(priceResponse) && MPSCUtils.isNotNull(priceResponse.getPrice())) {
                    final String basePrice = String.valueOf(priceResponse.getPrice().getResult().get(0).getBasePrice());
                    // No duration is passed from this screen, so the notes carry none.
                    startPayment(basePrice, null);
                }
            }
        });

        mTvQuestionSolved = (TextView) findViewById(R.id.tv_question_solved);
        mTvShareDesc = (TextView) findViewById(R.id.tv_share_application_desc);
        mTvRemaning = (TextView) findViewById(R.id.tv_remaining_question);

        // A freshly fetched instance has nothing loaded, so on first creation the load starts
        // here.
        if (!mRewardedVideoAd.isLoaded()) {
            loadRewardedVideoAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new provider is built on every resume, so the price is fetched again each time the
        // user returns, for example after the WhatsApp share.
        RetrofitRestApiProvider retrofitRestApiProvider = new RetrofitRestApiProvider(this, Constants.HOST_NAME);
        retrofitRestApiProvider.fetchPrice(mFetchPriceCallback);

        displayDataOnViews();

        // Sets the video button back to its primary-colour waiting label; onRewardedVideoAdLoaded
        // later switches it to green.
        mBtContinueWithRewardedVideo.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mBtContinueWithRewardedVideo.setText(R.string.see_rewarded_video);
    }

    /**
     * Fragments of Html.fromHtml markup; a colour value goes between the prefix and the suffix.
     */
    private static final String COLOR_PREFIX = "<font color=\"";
    private static final String COLOR_SUFIX = "\">";
    private static final String FONT_END = "</font>";
    private static final String NEW_LINE = "<br>";

    private void displayDataOnViews() {
        // The key joins a constant prefix with the questionnaire id from the intent, so each
        // questionnaire keeps its own share count.
        questionairAdsCountKey = Constants.SHARED_PRED_QUESTIONAIR_ADS_COUNT + getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_ID);
        int userShowed = mSharedPref.getInt(questionairAdsCountKey);
        // For example, a stored count of 1 gives 1 here, and a count of 2 gives 0, which closes
        // the screen below.
        int maxAttempts = 2 - userShowed;
        String questionareId = getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_ID);
        // The parsed value is not kept. The call requires the id extra to be a decimal integer and
        // throws NumberFormatException otherwise, including when it is null.
        Integer.parseInt(questionareId);

        if (maxAttempts == 0) {
            // finish() does not return from this method, so the views below are still filled
            // before the activity closes.
            finish();
        }

        String tvQuestionSolved = "\u092f\u0936 \u092e\u093f\u0933\u0935\u093f\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0906\u0923\u0916\u0940 20 \u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0921\u0935\u093e.";

        // Colour resource ints are joined into the font tags. The first text is in the body
        // colour; after a break, a bold line follows in the question-count colour.
        mTvQuestionSolved.setText(Html.fromHtml(
                COLOR_PREFIX +
                        getResources().getColor(R.color.generic_share_txt_body_color) +
                        COLOR_SUFIX +
                        tvQuestionSolved +
                        FONT_END +
                        COLOR_PREFIX +
                        getResources().getColor(R.color.no_of_question) +
                        COLOR_SUFIX + "<br/>" + "<b>" +
                        "\u0925\u0947\u0902\u092c\u0947 \u0925\u0947\u0902\u092c\u0947 \u0924\u0933\u0947 \u0938\u093e\u091a\u0947." +
                        "</b>" + FONT_END));


        // Four resource strings, each bold and coloured: the first two and the last use the share
        // colour, and the third the remaining-question colour.
        mTvShareDesc.setText(Html.fromHtml("<b>" +
                COLOR_PREFIX +
                getResources().getColor(R.color.share_app_whatsapp_color) + COLOR_SUFIX +
                getResources().getString(R.string.share_this_app) +
                "</b> " + FONT_END +
                "<b>" +
                COLOR_PREFIX +
                getResources().getColor(R.color.share_app_whatsapp_color) + COLOR_SUFIX +
                getResources().getString(R.string.grp_and_friends) +
                "</b> " + FONT_END +
                COLOR_PREFIX + getResources().getColor(R.color.remaining_question) + COLOR_SUFIX +
                "<b>" +
                getResources().getString(R.string.help_others) + " " + getResources().getString(R.string.help_others_part1) +
                "</b>" + FONT_END +
                COLOR_PREFIX + getResources().getColor(R.color.share_app_whatsapp_color) + COLOR_SUFIX + " <b> " +
                getResources().getString(R.string.help_others_part2) +
                "</b> " + FONT_END));


    }


    /**
     * Builds the checkout options as JSON and opens Checkout. The outcome arrives in
     * onPaymentSuccess or onPaymentError, because this activity implements PaymentResultListener.
     */
    public void startPayment(String basePrice, String duration) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            String emailId = mSharedPref.getString(Constants.SHARED_PRED_USER_EMAIL);
            String mobileNumber = mSharedPref.getString(Constants.SHARED_PRED_USER_MOBILE);
            options.put("name", getString(R.string.razzor_pay_tille));
            options.put("description", getString(R.string.razzor_pay_desc) + " " + basePrice);
            options.put("image", getString(R.string.razor_pay_app_logo));
            options.put("currency", "INR");
            // basePrice must be integer text; something like "99.5" makes parseInt throw, and the
            // catch below reports it.
            options.put("amount", Integer.parseInt(basePrice));

            JSONObject readOnlyData = new JSONObject();
            // Marks the email and contact fields, prefilled below from shared preferences, as
            // read-only in the checkout form.
            readOnlyData.put("email", true);
            readOnlyData.put("contact", true);
            options.put("readonly", readOnlyData);

            JSONObject preFill = new JSONObject();
            preFill.put("email", emailId);
            preFill.put("contact", mobileNumber);
            options.put("prefill", preFill);

            JSONObject notes = new JSONObject();
            notes.put("email", emailId);
            notes.put("phone", mobileNumber);
            // org.json removes a key when put is given null, so userId, and a null duration, are
            // left out of the notes.
            notes.put("userId", null);
            notes.put("basePrice", basePrice);
            notes.put("duration", duration);
            options.put("notes", notes);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }


    public void onClickWhatsApp(View v) {

        // The count rises before the share is attempted, so it goes up even when WhatsApp is
        // missing or the chooser is dismissed.
        mSharedPref.addInt(questionairAdsCountKey, mSharedPref.getInt(questionairAdsCountKey) + 1);

        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            String text = getResources().getString(R.string.share_body);
            // Called only for its exception: a missing package throws NameNotFoundException, which
            // skips to the toast.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser wraps an intent already bound to the WhatsApp package.
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(ShareOnWhatsappActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A green background and the start label show that the video can now be played.
        mBtContinueWithRewardedVideo.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
        mBtContinueWithRewardedVideo.setText(R.string.bt_start_rewarded_video);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing an ad requests another, so a later tap has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Sets a static flag on Constants rather than a stored preference, then closes the screen.
        Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG = 1;
        finish();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Each failed load immediately requests another.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onBackPressed() {
        // Back is ignored. The screen closes only through finish(): after a reward, a payment
        // success, a failed price fetch, or a resume with the share count at 2.
        return;
    }

    @Override
    protected void onDestroy() {
        // The ad instance is released with this context before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // On success, the prime information screen opens and this one closes; an exception is
            // only logged and the screen stays.
            Log.e(MPSCApplication.TAG, "Payment Successful: " + razorpayPaymentID);
            startActivity(new Intent(this, IntermittentPrimeUserInformationActivity.class));
            finish();
        } catch (Exception ex) {
            Log.e(MPSCApplication.TAG, "Exception in onPaymentSuccess", ex);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // A failure is only logged, and the user stays here to try another option.
            Log.e(MPSCApplication.TAG, "Payment failed: " + code + " " + response);
        } catch (Exception ex) {
            Log.e(MPSCApplication.TAG, "Exception in onPaymentError", ex);
        }
    }
}
