/*
 * Tests for LoginActivity. signIn launches the screen, fills in the email and mobile, and taps
 * sign-in. assertSignedIn waits for the next activity, expects the dashboard, and checks that both
 * values were stored in the "mpsc_thokda" preferences. An address signs in a second time after the
 * preferences are cleared. A different mobile for a known address is refused with the server's
 * message, and a blank field is refused before any call is made.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.MINOMEX.thokla.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE);
    }

    private LoginActivity signIn(String email, String mobile) {
        LoginActivity activity = launch(LoginActivity.class, null).get();
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        tap(activity, R.id.btSignIn);
        return activity;
    }

    private void assertSignedIn(final LoginActivity activity, String email, String mobile) throws Exception {
        // The sign-in answer arrives asynchronously, so the looper runs until a next activity is
        // queued.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        started(activity, DashboardActivity.class);
        assertEquals(email, preferences.getString("shared_pref_user_email", null));
        assertEquals(mobile, preferences.getString("shared_pref_user_mobile", null));
    }

    @Test
    public void newUserRegistersAndKnownUserLogsIn() throws Exception {
        assertSignedIn(signIn("new.user@example.com", "9876500001"), "new.user@example.com", "9876500001");
        // Clearing the preferences removes the stored user, so the second call signs in again with
        // the same address.
        preferences.edit().clear().commit();
        assertSignedIn(signIn("new.user@example.com", "9876500001"), "new.user@example.com", "9876500001");
    }

    @Test
    public void wrongMobileShowsTheServersRefusal() throws Exception {
        assertSignedIn(signIn("second.user@example.com", "9876500002"), "second.user@example.com", "9876500002");
        preferences.edit().clear().commit();
        // This mobile number differs from the one the address was first signed in with.
        final LoginActivity activity = signIn("second.user@example.com", "1111111111");
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Mobile number does not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the refusal, no email is stored.
        assertNull(preferences.getString("shared_pref_user_email", null));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() throws Exception {
        // A single space counts as empty. The sleep and idle give any background call time to show
        // a second toast or start an activity.
        LoginActivity activity = signIn("someone@example.com", " ");
        Thread.sleep(200);
        TestSupport.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please enter your email and mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
