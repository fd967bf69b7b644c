/*
 * Tests for application start-up and for the privacy policy shown by the launcher. The first test
 * checks that MPSCApplication is the running application and is returned by getInstance. It also
 * checks that the application logged its OneSignal setup and a FirebaseAnalytics select_content
 * event. The second test opens the launcher intent, checks the policy page loaded from assets, and
 * agrees. It then expects a second launch to go straight on to MPSCPermissionActivity.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.started;
import static com.MINOMEX.thokla.activities.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.app.MPSCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartAndPolicyTest {

    @Test
    public void applicationStartsPushAndAnalytics() {
        assertTrue(app() instanceof MPSCApplication);
        assertEquals(app(), MPSCApplication.getInstance());
        assertEquals("init: inFocusDisplaying=Notification unsubscribeWhenNotificationsAreDisabled=true",
                ShadowLog.getLogsForTag("OneSignal").get(0).msg);
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("logEvent: select_content") && event.contains("item_id=ApplicationId"));
    }

    @Test
    public void launcherShowsPolicyAndAgreeingSkipsItLater() {
        // The intent comes from the package manager, so this also checks that
        // PrivacyPolicyActivity is the launcher screen.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        PrivacyPolicyActivity policy = launch(PrivacyPolicyActivity.class, launcher).get();
        assertEquals(app().getString(R.string.lbl_privacy_policy), policy.getSupportActionBar().getTitle());
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("file:///android_asset/html/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());

        tap(policy, R.id.bt_i_agree);
        // Agreeing stores 1 under shared_pref_is_policy_accepted.
        assertEquals(1, app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE)
                .getInt("shared_pref_is_policy_accepted", 0));
        started(policy, MPSCPermissionActivity.class);
        assertTrue(policy.isFinishing());

        // The second launch reads that flag, skips the policy page and finishes at once.
        PrivacyPolicyActivity again = launch(PrivacyPolicyActivity.class, launcher).get();
        started(again, MPSCPermissionActivity.class);
        assertTrue(again.isFinishing());
    }
}
