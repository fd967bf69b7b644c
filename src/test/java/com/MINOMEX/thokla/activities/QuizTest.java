/*
 * Tests for DisplayQuestionsActivity, which steps through the questions of one set. setUp installs
 * the database and resets a static field in Constants to 0, so each test starts from the same
 * count. The helpers read a view's text, the drawable resource its background was made from, or
 * whether the background is plain white. The tests tap answer options and the previous and next
 * buttons, then check the option drawables, the screens started at launch and at the end, and the
 * no-network overlay driven by connectivity broadcasts.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.idle;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.started;
import static com.MINOMEX.thokla.activities.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.installDatabase();
        // A static field is held neither in the preferences nor in the database, so
        // installDatabase does not reset it.
        Constants.SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG = 0;
    }

    /**
     * Builds the intent the set list would send. The name extra is "Set " plus the id, e.g. "Set
     * 1" for id "1".
     */
    static Intent quizIntent(String setId) {
        return new Intent(app(), DisplayQuestionsActivity.class)
                .putExtra("extra_questionair_id", setId).putExtra("extra_questionair_name", "Set " + setId);
    }

    private static String text(DisplayQuestionsActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static int painted(DisplayQuestionsActivity quiz, int id) {
        // getCreatedFromResId gives the drawable resource id the background was inflated from, so
        // it can be compared with R.drawable ids.
        return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * An unmarked option has a plain white ColorDrawable. A background made from a drawable
     * resource fails this check.
     */
    private static boolean cleared(DisplayQuestionsActivity quiz, int id) {
        Drawable background = quiz.findViewById(id).getBackground();
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.WHITE;
    }

    @Test
    public void quizStepsPaintsAnswersAndCompletesAfterTheInterstitial() {
        DisplayQuestionsActivity quiz = launch(DisplayQuestionsActivity.class, quizIntent("1")).get();
        // Launching set 1 first starts ShareOnWhatsappActivity with the set id.
        assertEquals("1", started(quiz, ShareOnWhatsappActivity.class).getStringExtra("extra_questionair_id"));
        assertEquals("Who founded the Maratha Empire in the 17th century?", text(quiz, R.id.tvQuestions));
        assertEquals("Chhatrapati Shivaji Maharaj", text(quiz, R.id.tvQuestionsOpt1));

        // Picking option 2 marks it with the deselection drawable and marks option 1 with the
        // selection drawable.
        tap(quiz, R.id.tvQuestionsOpt2);
        assertEquals(R.drawable.user_option_deselection, painted(quiz, R.id.tvQuestionsOpt2));
        assertEquals(R.drawable.user_option_selection, painted(quiz, R.id.tvQuestionsOpt1));
        // Picking option 1 afterwards leaves only option 1 marked, and option 2 goes back to
        // white.
        tap(quiz, R.id.tvQuestionsOpt1);
        assertEquals(R.drawable.user_option_selection, painted(quiz, R.id.tvQuestionsOpt1));
        assertTrue(cleared(quiz, R.id.tvQuestionsOpt2));

        // Previous on the first question stays on it. Two taps on next then reach the third
        // question.
        tap(quiz, R.id.btPrevious);
        assertEquals("Who founded the Maratha Empire in the 17th century?", text(quiz, R.id.tvQuestions));
        tap(quiz, R.id.btnNext);
        tap(quiz, R.id.btnNext);
        assertEquals("At which fort was Shivaji Maharaj crowned in 1674?", text(quiz, R.id.tvQuestions));
        tap(quiz, R.id.btPrevious);
        assertEquals("In which year was the State of Maharashtra formed?", text(quiz, R.id.tvQuestions));
        // Going back to the second question shows its options white, because it was never
        // answered.
        assertTrue(cleared(quiz, R.id.tvQuestionsOpt1));

        // From the second question, one tap reaches the third and the next tap ends the set.
        // CompleteQuestionActivity gets the id and name, and the quiz finishes.
        tap(quiz, R.id.btnNext);
        tap(quiz, R.id.btnNext);
        Intent complete = started(quiz, CompleteQuestionActivity.class);
        assertEquals("1", complete.getStringExtra("extra_questionair_id"));
        assertEquals("Set 1", complete.getStringExtra("extra_questionair_name"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void primeUserGetsNoGateAndCompletesAtOnce() {
        // A far-future expiry makes the user PRIME. Three taps on next for set 2 lead to
        // CompleteQuestionActivity.
        TestSupport.setPrime("2999-12-31");
        DisplayQuestionsActivity quiz = launch(DisplayQuestionsActivity.class, quizIntent("2")).get();
        for (int i = 0; i < 3; i++) {
            tap(quiz, R.id.btnNext);
        }
        assertEquals("2", started(quiz, CompleteQuestionActivity.class).getStringExtra("extra_questionair_id"));

        DisplayQuestionsActivity closed = launch(DisplayQuestionsActivity.class, quizIntent("2")).get();
        TestSupport.tapClose(closed);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void anInterstitialThatFailedOfflineStillLeadsToCompletion() {
        // The quiz is launched with no active network and still opens ShareOnWhatsappActivity
        // first, then reaches completion after three taps on next.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DisplayQuestionsActivity quiz = launch(DisplayQuestionsActivity.class, quizIntent("2")).get();
        started(quiz, ShareOnWhatsappActivity.class);
        for (int i = 0; i < 3; i++) {
            tap(quiz, R.id.btnNext);
        }
        started(quiz, CompleteQuestionActivity.class);
    }

    @Test
    public void bannerAlternatesForUsersWhoAreNotPrime() {
        DisplayQuestionsActivity quiz = launch(DisplayQuestionsActivity.class, quizIntent("1")).get();
        // On the first question only the top banner shows. After one tap on next, only the bottom
        // one shows.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.topAdView).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.bottomAdView).getVisibility());
        tap(quiz, R.id.btnNext);
        assertEquals(View.GONE, quiz.findViewById(R.id.topAdView).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.bottomAdView).getVisibility());
    }

    /**
     * Builds a Wi-Fi NetworkInfo in the given state, marked CONNECTED only when the state is
     * CONNECTED. It sends it as CONNECTIVITY_ACTION and idles, so the receiver runs before the
     * assertions.
     */
    private static void broadcast(NetworkInfo.DetailedState state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @Test
    public void noNetworkOverlayFollowsTheConnection() {
        DisplayQuestionsActivity quiz = launch(DisplayQuestionsActivity.class, quizIntent("1")).get();
        View overlay = quiz.findViewById(R.id.rlNoNetwork);
        assertEquals(View.GONE, overlay.getVisibility());
        broadcast(NetworkInfo.DetailedState.DISCONNECTED);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // CONNECTING does not count as connected, so the overlay stays visible.
        broadcast(NetworkInfo.DetailedState.CONNECTING);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        broadcast(NetworkInfo.DetailedState.CONNECTED);
        assertEquals(View.GONE, overlay.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the active network before clearing it, so it can be restored for the second tap on
        // exit.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // btExit checks the active network again: with none it shows the overlay, and with the
        // network restored it hides it.
        tap(quiz, R.id.btExit);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        tap(quiz, R.id.btExit);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
