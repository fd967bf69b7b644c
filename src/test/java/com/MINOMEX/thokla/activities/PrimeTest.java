/*
 * Tests for the PRIME membership screens and for the MPSCUtils checks behind them. setUp stores an
 * email and a mobile number in the "mpsc_thokda" preferences, so each test starts with a user on
 * record. Some tests drive NonPrimeUserActivity through its buttons and wait for the toast. Others
 * call its Retrofit callbacks mCheckUserPrimeCallback and mFetchPriceCallback directly with
 * hand-built responses. MPSCUtils.isUserPrime is then checked against the premium flag and expiry
 * date that those answers, or TestSupport.setPrime, leave in the same preferences.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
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
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.app.MPSCApplication;
import com.MINOMEX.thokla.model.CheckPrimeUserResponse;
import com.MINOMEX.thokla.model.PriceResponse;
import com.MINOMEX.thokla.utils.MPSCUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {

    /**
     * The app's preferences file, opened in setUp. Tests read the premium flag and expiry from it
     * and write into it.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE);
        preferences.edit().putString("shared_pref_user_email", "prime.seeker@example.com")
                .putString("shared_pref_user_mobile", "9876500003").commit();
    }

    @Test
    public void becomePrimeAsksTheServerAndPaymentAnswersUnpaid() throws Exception {
        NonPrimeUserActivity screen = launch(NonPrimeUserActivity.class, null).get();
        // The price text must already be filled in when the screen starts.
        UnlockGateTest.assertPriceShown((TextView) screen.findViewById(R.id.tvPremiumUserDescription));

        // Refresh shows the progress bar at once, so the VISIBLE check has to run before idleUntil
        // lets the answer arrive.
        screen.findViewById(R.id.btRefreshPrimeUser).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar).getVisibility());
        // Runs the looper until a toast appears, since the server answer comes back
        // asynchronously.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app().getString(R.string.prime_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // A not-PRIME answer stores no premium flag at all, so the key stays absent and
        // isUserPrime is false.
        assertNull(preferences.getString("shared_pref_is_user_premium", null));
        assertFalse(MPSCUtils.isUserPrime(app()));

        // Starting payment in this build only logs a failure with code 0 under MPSCApplication.TAG
        // and starts no activity.
        tap(screen, R.id.btStartPayment);
        assertEquals("Payment failed: 0 Payment not completed: this build has no payment service",
                ShadowLog.getLogsForTag(MPSCApplication.TAG).get(0).msg);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Calling onPaymentSuccess directly with any payment id opens
        // IntermittentPrimeUserInformationActivity and finishes this screen.
        screen.onPaymentSuccess("pay_by_test_code");
        started(screen, IntermittentPrimeUserInformationActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPrimeAnswerIsStoredAndShowsThePrimeStatus() {
        NonPrimeUserActivity screen = launch(NonPrimeUserActivity.class, null).get();
        // a paid answer, made by test code only: the stand-in server always answers "not PRIME"
        CheckPrimeUserResponse paid = new Gson().fromJson(
                "{\"primeStatus\":{\"result\":[{\"isPremium\":1,\"expiryDate\":\"2999-01-31\"}]}}", CheckPrimeUserResponse.class);
        // Passing null as the call works because onResponse reads only the response. The stored
        // expiry date then makes isUserPrime true, and the screen opens SubcribtionActivity.
        screen.mCheckUserPrimeCallback.onResponse(null, Response.success(paid));
        assertEquals("2999-01-31", MPSCUtils.fetchPrimeUserPrimeDate(app()));
        assertTrue(MPSCUtils.isUserPrime(app()));
        started(screen, SubcribtionActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedOrEmptyAnswersLeaveTheScreenUsable() throws Exception {
        NonPrimeUserActivity screen = launch(NonPrimeUserActivity.class, null).get();
        UnlockGateTest.assertPriceShown((TextView) screen.findViewById(R.id.tvPremiumUserDescription));
        // Neither an HTTP 500 body nor an empty price list may throw. Unlike the first test, a
        // payment tap after them writes no log line under the app tag.
        screen.mFetchPriceCallback.onResponse(null, Response.error(500, ResponseBody.create(null, "Server error")));
        screen.mFetchPriceCallback.onResponse(null, Response.success(new Gson().fromJson("{\"price\":{\"result\":[]}}", PriceResponse.class)));
        tap(screen, R.id.btStartPayment);
        assertTrue(ShadowLog.getLogsForTag(MPSCApplication.TAG).isEmpty());

        // The bar is made visible here so the test can see onFailure hide it again.
        screen.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        // A network failure shows the no-internet text rather than prime_failure.
        screen.mCheckUserPrimeCallback.onFailure(null, new IOException("timeout"));
        assertEquals(app().getString(R.string.lbl_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // An answer whose result list is empty counts as not PRIME and shows prime_failure.
        screen.mCheckUserPrimeCallback.onResponse(null, Response.success(
                new Gson().fromJson("{\"primeStatus\":{\"result\":[]}}", CheckPrimeUserResponse.class)));
        assertEquals(app().getString(R.string.prime_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAPaymentTheScreenSaysSoAndCloses() {
        IntermittentPrimeUserInformationActivity screen = launch(IntermittentPrimeUserInformationActivity.class, null).get();
        // Finds the view by the phrase "payment was received". Its text must also point the user
        // to the PRIME screen.
        assertTrue(TestSupport.viewWithText(screen, "payment was received").getText().toString().contains("PRIME screen"));
        screen.findViewById(R.id.btClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void primeStatusShowsTheExpiryDate() {
        TestSupport.setPrime("2999-12-31");
        SubcribtionActivity screen = launch(SubcribtionActivity.class, null).get();
        // The button label is the stored expiry date itself.
        assertEquals("2999-12-31", ((Button) screen.findViewById(R.id.btPrime)).getText().toString());
        assertEquals(app().getString(R.string.prime_page_title), ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    /**
     * Formats today plus the given number of days as yyyy-MM-dd. The L suffix keeps the product in
     * long arithmetic: day(30) adds 30 × 86,400,000 = 2,592,000,000 ms, which would overflow an
     * int (maximum 2,147,483,647).
     */
    private static String day(int daysFromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + daysFromToday * 86400000L));
    }

    @Test
    public void primeNeedsTheFlagAndAnExpiryDayNotPassed() {
        // An expiry of today still counts as PRIME, yesterday does not, and an unparseable date
        // does not.
        TestSupport.setPrime(day(0));
        assertTrue(MPSCUtils.isUserPrime(app()));
        TestSupport.setPrime(day(-1));
        assertFalse(MPSCUtils.isUserPrime(app()));
        TestSupport.setPrime("not a date");
        assertFalse(MPSCUtils.isUserPrime(app()));
        TestSupport.setPrime(day(30));
        // A future expiry is not enough when the flag is the string "false".
        preferences.edit().putString("shared_pref_is_user_premium", "false").commit();
        assertFalse(MPSCUtils.isUserPrime(app()));
    }

    @Test
    public void internetConnectionIsTheActiveConnectedNetwork() {
        // Robolectric starts with an active connected network, so the check passes until the
        // network info is cleared.
        assertTrue(MPSCUtils.checkInternetConnection(app()));
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MPSCUtils.checkInternetConnection(app()));
    }
}
