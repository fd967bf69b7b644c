/*
 * Quiz screen that steps through one set of questions, loaded by the "extra_questionair_id" extra
 * into mAllQuestions, with mQuestionPosition as the cursor that option clicks, Next and Previous
 * all read. Choosing an option paints the chosen and correct options and stores the choice on the
 * question. Next past the last question marks the end and either opens CompleteQuestionActivity at
 * once for prime users or shows an interstitial whose close or load failure leads there. Non-prime
 * users also get ShareOnWhatsappActivity on creation and banners that alternate by position. A
 * connectivity receiver, registered in onResume, toggles a no-network overlay.
 */
package com.MINOMEX.thokla.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCQuestion;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.MPSCUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * represents the question display activity which includes all the question
 */
public class DisplayQuestionsActivity extends AppCompatActivity {

    private String TAG = DisplayQuestionsActivity.class.getSimpleName();

    @BindView(R.id.tvQuestions)
    TextView mTvQuestion;
    @BindView(R.id.tvQuestionsOpt1)
    TextView mTvOpt1;
    @BindView(R.id.tvQuestionsOpt2)
    TextView mTvOpt2;
    @BindView(R.id.tvQuestionsOpt3)
    TextView mTvOpt3;
    @BindView(R.id.tvQuestionsOpt4)
    TextView mTvOpt4;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.topAdView)
    AdView mTopAdView;
    @BindView(R.id.bottomAdView)
    AdView mBottomAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rlNoNetwork)
    RelativeLayout mRlNoNetworkLayout;

    private ArrayList<MPSCQuestion.MetaData> mAllQuestions;
    private DatabaseOperations mDatabaseOperations;
    /**
     * -1 means no question shown yet; the first loadNextQuestion in initResources moves it to 0.
     */
    private int mQuestionPosition = -1;
    private InterstitialAd mInterstitialAd;
    /**
     * Set once Next passes the last question; the interstitial listener opens
     * CompleteQuestionActivity only when this is true, so ads shown from the toolbar or Back do
     * not.
     */
    private boolean isQuestionEndReached;
    /**
     * Counts onResume calls; the first follows onCreate, so values above 1 mean the user came back
     * to this screen.
     */
    private int totalNoOfResume = 0;
    private MPSCSharedPreferance mpscSharedPreferance;

    @OnClick(R.id.tvQuestionsOpt1)
    void onOpt1Click(){
        // Clearing first means only the latest choice and the correct answer are painted.
        clearOptionSelection();
        // The correct option is stored as text and parsed to 1–4; a non-numeric value throws
        // NumberFormatException before the answer is recorded.
        validateQuestion(Integer.parseInt(mAllQuestions.get(mQuestionPosition).getQues_corrOpt()),1);
        mAllQuestions.get(mQuestionPosition).setUserAnswer(1);
    }

    @OnClick(R.id.tvQuestionsOpt2)
    void onOpt2Click(){
        clearOptionSelection();
        validateQuestion(Integer.parseInt(mAllQuestions.get(mQuestionPosition).getQues_corrOpt()),2);
        mAllQuestions.get(mQuestionPosition).setUserAnswer(2);
    }

    @OnClick(R.id.tvQuestionsOpt3)
    void onOpt3Click(){
        clearOptionSelection();
        validateQuestion(Integer.parseInt(mAllQuestions.get(mQuestionPosition).getQues_corrOpt()),3);
        mAllQuestions.get(mQuestionPosition).setUserAnswer(3);
    }

    @OnClick(R.id.tvQuestionsOpt4)
    void onOpt4Click(){
        clearOptionSelection();
        validateQuestion(Integer.parseInt(mAllQuestions.get(mQuestionPosition).getQues_corrOpt()),4);
        mAllQuestions.get(mQuestionPosition).setUserAnswer(4);
    }

    @OnClick(R.id.btnNext)
    void onNext(Button mbtNext){
        // The next question starts unpainted, so option colors are reset before it loads.
        mbtNext.startAnimation(MPSCUtils.clickEffect);
        clearOptionSelection();
        loadNextQuestion();
    }

    @OnClick(R.id.btPrevious)
    void onPrevious(Button mbtPrevious){
        mbtPrevious.startAnimation(MPSCUtils.clickEffect);
        clearOptionSelection();
        loadPreviousQuestion();
    }

    /**
     * continue action when the network is connected
     */
    @OnClick(R.id.btExit)
    void onContinueNetwork(){
        // Re-checks connectivity on demand; the overlay hides only when
        // MPSCUtils.checkInternetConnection reports a connection.
        if (MPSCUtils.checkInternetConnection(this)) {
            mRlNoNetworkLayout.setVisibility(View.GONE);
        } else {
            mRlNoNetworkLayout.setVisibility(View.VISIBLE);;
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTED and DISCONNECTED change the overlay; intermediate states such as
            // CONNECTING leave it as it is.
            if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    Log.d(TAG, "We have internet connection. Good to go.");
                    mRlNoNetworkLayout.setVisibility(View.GONE);
                } else if (ni != null && ni.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    Log.d(TAG, "We have lost internet connection");
                    mRlNoNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The chosen option gets user_option_deselection and the correct one user_option_selection;
     * when they match, the second switch runs last, so the correct-answer drawable wins. Values
     * outside 1–4 paint nothing. Example: correct 3, chosen 1 marks option 1 with the deselection
     * drawable and option 3 with the selection drawable.
     */
    private void validateQuestion(int crctAns,int usrAns){
        // the user's choice is marked first, then the correct option is highlighted
        switch (usrAns){
            case 1:
                mTvOpt1.setBackgroundResource(R.drawable.user_option_deselection);
                break;
            case 2:
                mTvOpt2.setBackgroundResource(R.drawable.user_option_deselection);
                break;
            case 3:
                mTvOpt3.setBackgroundResource(R.drawable.user_option_deselection);
                break;
            case 4:
                mTvOpt4.setBackgroundResource(R.drawable.user_option_deselection);
                break;
            default:
                // no action taken
                break;
        }
        switch (crctAns){
            case 1:
                mTvOpt1.setBackgroundResource(R.drawable.user_option_selection);
                break;
            case 2:
                mTvOpt2.setBackgroundResource(R.drawable.user_option_selection);
                break;
            case 3:
                mTvOpt3.setBackgroundResource(R.drawable.user_option_selection);
                break;
            case 4:
                mTvOpt4.setBackgroundResource(R.drawable.user_option_selection);
                break;
            default:
                // no action taken
                break;
        }
    }

    /**
     * Replaces any drawable set by validateQuestion with plain white.
     */
    private void clearOptionSelection(){
        mTvOpt1.setBackgroundColor(Color.WHITE);
        mTvOpt2.setBackgroundColor(Color.WHITE);
        mTvOpt3.setBackgroundColor(Color.WHITE);
        mTvOpt4.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_questions_activity);
        mpscSharedPreferance = new MPSCSharedPreferance(DisplayQuestionsActivity.this);

        // Needs no bound views, since it only starts another activity; returning from that
        // activity causes the second onResume counted in totalNoOfResume.
        startRewardedVideo();

        ButterKnife.bind(this);
        initResources();
    }

    /**
     * opens the share screen for users who are not prime
     */
    private void startRewardedVideo(){
        // Prime users skip it; others get ShareOnWhatsappActivity on top, with the same set id
        // passed along.
        if (MPSCUtils.isUserPrime(this))
            return;
        Intent intent = new Intent(this, ShareOnWhatsappActivity.class);
        intent.putExtra(Constants.EXTRA_QUESTIONAIR_ID, getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_ID));
        startActivity(intent);
    }

    private void initResources(){

        mDatabaseOperations = new DatabaseOperations(DisplayQuestionsActivity.this);

        String questionairId = getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_ID);

        mDatabaseOperations.open();
        // The list must hold at least one question before loadNextQuestion below, because its
        // end-of-set branch uses mInterstitialAd, which is only created further down.
        mAllQuestions = mDatabaseOperations.fetchQuestions(questionairId);
        mDatabaseOperations.close();

        AdRequest adRequestTop = new AdRequest.Builder().build();
        mTopAdView.loadAd(adRequestTop);

        AdRequest adRequestBottom = new AdRequest.Builder().build();
        mBottomAdView.loadAd(adRequestBottom);

        // Moves mQuestionPosition from -1 to 0; validateAdview still sees -1 here, and -1 % 2 is
        // -1 in Java, so non-prime users start with the top banner.
        loadNextQuestion();
        // The overlay starts hidden until the receiver reports a disconnect.
        mRlNoNetworkLayout.setVisibility(View.GONE);

        setUpActionBar();

        // Loaded once per screen; onAdClosed and onAdFailedToLoad both lead to
        // CompleteQuestionActivity only when isQuestionEndReached is true.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (isQuestionEndReached){
                    openCompleteQuestion();
                }
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                if (isQuestionEndReached){
                    openCompleteQuestion();
                }
            }
        });
    }

    private void setUpActionBar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_NAME));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MPSCUtils.isUserPrime(DisplayQuestionsActivity.this)) {
                    finish();
                    return;
                }
                // For non-prime users a loaded interstitial is shown and the screen then finishes;
                // isQuestionEndReached is usually false here, so closing the ad does not open
                // CompleteQuestionActivity.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                finish();
            }
        });
    }

    private void loadNextQuestion(){

        validateAdview();

        // Advances only while a later question exists; with 10 questions, positions 0–8 advance
        // and the else branch runs at 9.
        if (mQuestionPosition < (mAllQuestions.size()-1)){
            mQuestionPosition++;
            mTvQuestion.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQuestion()));
            mTvOpt1.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt1()));
            mTvOpt2.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt2()));
            mTvOpt3.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt3()));
            mTvOpt4.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt4()));
        }else {
            isQuestionEndReached = true;
            // Prime users skip the interstitial and go straight to the completion screen.
            if (MPSCUtils.isUserPrime(this)){
                openCompleteQuestion();
                return;
            }
            // While the ad is still loading, moving on depends on the ad listener; an ad whose
            // load already failed (before the end) leads to the completion screen here.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                if (!mInterstitialAd.isLoading()) {
                    openCompleteQuestion();
                }
            }
        }
        // Each question is shown from its top, even after the previous one was scrolled.
        mScrollview.scrollTo(0,0);
    }

    /**
     * Opens CompleteQuestionActivity and closes this screen; copying this screen's extras passes
     * on the set id and name that CompleteQuestionActivity reads.
     */
    private void openCompleteQuestion(){
        Intent intent = new Intent(DisplayQuestionsActivity.this, CompleteQuestionActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    private void loadPreviousQuestion(){

        validateAdview();

        // Stops at position 0; the stored answer is not repainted, since the options were cleared
        // before this call.
        if (mQuestionPosition > 0){
            mQuestionPosition--;
            mTvQuestion.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQuestion()));
            mTvOpt1.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt1()));
            mTvOpt2.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt2()));
            mTvOpt3.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt3()));
            mTvOpt4.setText(Html.fromHtml(mAllQuestions.get(mQuestionPosition).getQues_opt4()));
        }

        mScrollview.scrollTo(0,0);
    }

    private void validateAdview(){
        if (MPSCUtils.isUserPrime(this))
            return;
        // Reads the position before it changes: even shows the bottom banner, odd the top.
        // Example: moving from 2 to 3 shows question 3 with the bottom banner.
        if (mQuestionPosition%2 == 0){
           mTopAdView.setVisibility(View.GONE);
           mBottomAdView.setVisibility(View.VISIBLE);
        }else{
            mTopAdView.setVisibility(View.VISIBLE);
            mBottomAdView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        ++totalNoOfResume;

        // A flag of 1 allows one return: the next resume resets it to 0. With 0, any resume after
        // the first finishes the screen.
        if (Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG == 1){
            if (totalNoOfResume > 1){
                Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG = 0;
            }
        }else{
            if (totalNoOfResume > 1){
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base call finishes the activity before the ad check; prime users see no
        // interstitial.
        if (mInterstitialAd.isLoaded()) {
            if (MPSCUtils.isUserPrime(this))
                return;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
