package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.idle;
import static com.MINOMEX.thokla.activities.TestSupport.idleUntil;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.started;
import static com.MINOMEX.thokla.activities.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.app.MPSCApplication;
import com.MINOMEX.thokla.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnlockGateTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.installDatabase();
        Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG = 0;
    }

    private static Intent gateIntent(String setId) {
        return new Intent(app(), ShareOnWhatsappActivity.class).putExtra("extra_questionair_id", setId);
    }

    static void assertPriceShown(final TextView description) throws Exception {
        idleUntil(() -> description.getText().toString().contains("6.99"));
        assertEquals(app().getString(R.string.prime_payment_description, "6.99", "499"), description.getText().toString());
    }

    @Test
    public void videoRewardUnlocksTheQuizAndPaymentAnswersUnpaid() throws Exception {
        ActivityController<DisplayQuestionsActivity> quiz = launch(DisplayQuestionsActivity.class, QuizTest.quizIntent("3"));
        Intent gateIntent = started(quiz.get(), ShareOnWhatsappActivity.class);
        quiz.pause().stop();
        ShareOnWhatsappActivity gate = launch(ShareOnWhatsappActivity.class, gateIntent).get();
        assertPriceShown((TextView) gate.findViewById(R.id.tvPremiumUserDescription));

        gate.onBackPressed();
        assertFalse(gate.isFinishing());
        tap(gate, R.id.btStartPayment);
        assertEquals("Payment failed: 0 Payment not completed: this build has no payment service",
                ShadowLog.getLogsForTag(MPSCApplication.TAG).get(0).msg);
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());

        Button video = gate.findViewById(R.id.bt_continue_with_video);
        assertEquals(app().getString(R.string.bt_start_rewarded_video), video.getText().toString());
        tap(gate, R.id.bt_continue_with_video);
        assertTrue(gate.isFinishing());

        quiz.restart().resume();
        assertFalse(quiz.get().isFinishing());
        assertEquals(0, Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG);
    }

    @Test
    public void whatsAppCountsAttemptsAndTwoCloseTheGate() throws Exception {
        ActivityController<ShareOnWhatsappActivity> gate = launch(ShareOnWhatsappActivity.class, gateIntent("4"));
        TestSupport.viewWithText(gate.get(), "Share on WhatsApp").performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gate.get()).getNextStartedActivity());
        gate.pause().resume();
        assertFalse(gate.get().isFinishing());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsApp);
        TestSupport.viewWithText(gate.get(), "Share on WhatsApp").performClick();
        Intent chooser = shadowOf(gate.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(app().getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(2, app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE)
                .getInt("shared_pref_questionair_ads_count4", 0));

        gate.pause().resume();
        assertTrue(gate.get().isFinishing());
        assertTrue(launch(ShareOnWhatsappActivity.class, gateIntent("4")).get().isFinishing());
        assertFalse(launch(ShareOnWhatsappActivity.class, gateIntent("3")).get().isFinishing());
        idle();
    }
}
