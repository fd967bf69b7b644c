/*
 * Robolectric tests for the screen shown after a question set is finished. setUp installs the test
 * database and opens CompleteQuestionActivity for set id 1, named Set 1. One test checks the
 * screen's label, then checks that the set list colours that set as solved and the next set as
 * last solved. The other test taps share, rate and exit and checks the intents each one starts. It
 * also checks that Back alone does not close the screen.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.DashboardAndSetsTest.colour;
import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.MINOMEX.thokla.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompleteQuestionTest {

    private CompleteQuestionActivity complete;

    @Before
    public void setUp() throws Exception {
        // The database must exist before launch, because the solved state checked later in the set
        // list is read from it.
        TestSupport.installDatabase();
        complete = launch(CompleteQuestionActivity.class, new Intent(app(), CompleteQuestionActivity.class)
                .putExtra("extra_questionair_id", "1").putExtra("extra_questionair_name", "Set 1")).get();
    }

    @Test
    public void completedSetIsStoredSolvedAndTheNextOneHighlighted() {
        assertEquals("You have completed Set 1",
                ((TextView) complete.findViewById(R.id.tvQuestionairLabel)).getText().toString());
        QuestioanirListActivity sets = DashboardAndSetsTest.openSets("1", "History of Maharashtra");
        // Row 0 is set 1, now solved; row 1, the following set, carries the last-solved colour.
        assertEquals(ContextCompat.getColor(app(), R.color.solved_questionair_bg), colour(sets, 0));
        assertEquals(ContextCompat.getColor(app(), R.color.last_solved_questionair_bg), colour(sets, 1));
    }

    @Test
    public void shareRateAndExitButtons() {
        tap(complete, R.id.btShareApp);
        Intent chooser = shadowOf(complete).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app().getString(R.string.share_head), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app().getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(complete, R.id.btRateApp);
        // Robolectric's activity checks are off by default, so the market intent starts even
        // though nothing is registered to handle it.
        assertEquals("market://details?id=com.MINOMEX.thokla", shadowOf(complete).getNextStartedActivity().getDataString());

        // without a store app the market link finds no activity and the web page opens
        String web = "https://play.google.com/store/apps/details?id=com.MINOMEX.thokla";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checks on, starting an intent that no activity resolves throws. That drives the
        // activity to its web fallback, which the browser entry above resolves.
        shadowOf(complete.getApplication()).checkActivities(true);
        tap(complete, R.id.btRateApp);
        assertEquals(web, shadowOf(complete).getNextStartedActivity().getDataString());

        complete.onBackPressed();
        // Back leaves this screen open; only the exit button finishes it.
        assertFalse(complete.isFinishing());
        tap(complete, R.id.btExit);
        assertTrue(complete.isFinishing());
    }
}
