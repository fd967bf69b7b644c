/*
 * Shows the bundled privacy policy page in a WebView and records acceptance when the user taps the
 * agree button. Acceptance is stored as 1 under SHARED_PRED_IS_POLICY_ACCEPTED; onCreate checks
 * that value and, once it is set, starts the permission screen, and the agree button does the same
 * right after storing it.
 */
package com.MINOMEX.thokla.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

public class PrivacyPolicyActivity extends AppCompatActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  private WebView mArticleWebView;
  private WebSettings mWebSettings;

  //shared preferance
  private MPSCSharedPreferance mSharedPreferance;

  @OnClick(R.id.bt_i_agree) void onAgreePolicy() {
    // Storing 1 is what the check in onCreate compares against, so accepting once skips this
    // screen on later launches.
    mSharedPreferance.addInt(Constants.SHARED_PRED_IS_POLICY_ACCEPTED, 1);
    Intent myIntent = new Intent(PrivacyPolicyActivity.this, MPSCPermissionActivity.class);
    startActivity(myIntent);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.privacy_policy_activity);
    /** Shared preference creation */
    mSharedPreferance = new MPSCSharedPreferance(this);
    // Only the value 1 counts as accepted; anything else keeps the policy screen.
    if (mSharedPreferance.getInt(Constants.SHARED_PRED_IS_POLICY_ACCEPTED) == 1) {
      startActivity(new Intent(this, MPSCPermissionActivity.class));
      finish();
    }
    ButterKnife.bind(this);
    mArticleWebView = (WebView) findViewById(R.id.webview);
    mArticleWebView.setWebChromeClient(new MyWebChromeClient());
    // Long clicks and their haptic feedback are switched off on the page view.
    mArticleWebView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        return false;
      }
    });
    mArticleWebView.setLongClickable(false);
    mArticleWebView.setHapticFeedbackEnabled(false);
    mArticleWebView.setLongClickable(false);
    mArticleWebView.setHapticFeedbackEnabled(false);
    mWebSettings = mArticleWebView.getSettings();
    LoadHtmlData("privacy_policy.html");
    setUpActionBar();
  }

  private void setUpActionBar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(getString(R.string.lbl_privacy_policy));
  }

  private void LoadHtmlData(String mHtmlFileName) {
    mArticleWebView.loadUrl("file:///android_asset/html/" + mHtmlFileName);
  }

  private class MyWebChromeClient extends WebChromeClient {

    /**
     * Returning true marks page JavaScript alerts as handled here, so WebView shows no alert
     * dialog for them.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      return true;
    }
  }

}
