/*
 * Tests for MPSCPermissionActivity, which asks for storage permissions and then downloads the
 * question database or sends the user on. askAndAnswer launches the screen and checks that both
 * storage permissions were requested. It grants them in the shadow application only for the
 * GRANTED answer, then feeds that answer to onRequestPermissionsResult. The data-loaded flag and
 * the stored email in the preferences decide what follows: a download, sign-in or the dashboard.
 * The last test calls loadDevelopmentData instead. It reads the categories table raw to show that
 * names are stored in a different form from what DatabaseOperations returns.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.idle;
import static com.MINOMEX.thokla.activities.TestSupport.idleUntil;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.db.AssetDatabaseOpenHelper;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCCategories;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {

    /**
     * assertArrayEquals compares this with the requested permissions element by element, so the
     * order matters.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * askAndAnswer compares answers with ==, so only this exact array counts as a grant. An equal
     * new array would be granted nothing in the shadow.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * Where the downloaded database file is expected, under the app's files directory.
     */
    private File downloaded;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        downloaded = new File(app().getFilesDir(), "thokla/mpsc_thokda.db");
        preferences = app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE);
    }

    /** the screen asks for the storage permissions, then the user answers */
    private MPSCPermissionActivity askAndAnswer(int[] answer) {
        MPSCPermissionActivity activity = launch(MPSCPermissionActivity.class, null).get();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Takes the dialog's intent off the queue, so later checks see the screen's own next
        // activity.
        shadowOf(activity).getNextStartedActivity(); // the host's permission dialog
        // Keeps the shadow's permission state in line with the answer passed below, so a check
        // inside the screen agrees with the result array.
        shadowOf(activity.getApplication()).grantPermissions(answer == GRANTED ? STORAGE : new String[0]);
        activity.onRequestPermissionsResult(10, STORAGE, answer);
        return activity;
    }

    @Test
    public void grantDownloadsTheDatabaseAndOpensTheDashboard() throws Exception {
        // Before the download, initialise returns false and no file exists at the default database
        // path.
        assertFalse(new AssetDatabaseOpenHelper(app(), null, 1).initialise());
        assertFalse(app().getDatabasePath("mpsc_thokda.db").exists());
        // With an email already stored, the screen must end on the dashboard after the download,
        // not on sign-in.
        preferences.edit().putString("shared_pref_user_email", "known@example.com").commit();
        final MPSCPermissionActivity activity = askAndAnswer(GRANTED);
        // The download runs in the background, so the looper runs until the next activity is
        // queued.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The downloaded file must have exactly the byte length of the served one.
        assertTrue(downloaded.length() == TestSupport.SERVED_DATABASE.length());
        assertEquals(1, preferences.getInt("shared_pref_is_data_loaded", 0));
        // The dashboard is launched with the intent the permission screen started, and must list
        // the downloaded categories.
        DashboardActivity dashboard = launch(DashboardActivity.class, started(activity, DashboardActivity.class)).get();
        RecyclerView list = dashboard.findViewById(R.id.rvCategoryList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("History of Maharashtra", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void loadedDataWithoutEmailOpensSignIn() {
        // With data marked as loaded and no email stored, a grant goes straight to LoginActivity
        // without downloading.
        preferences.edit().putInt("shared_pref_is_data_loaded", 1).commit();
        started(askAndAnswer(GRANTED), LoginActivity.class);
        assertFalse(downloaded.exists());
    }

    @Test
    public void deniedPermissionsDownloadNothing() throws Exception {
        // Denying only the first of the two permissions is enough to stop the download.
        MPSCPermissionActivity activity = askAndAnswer(new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // The sleep plus idle gives background work time to run, so the missing download and
        // missing activity mean something.
        Thread.sleep(200);
        idle();
        assertTrue(((TextView) activity.findViewById(R.id.tvStatus)).getText().toString().contains("permission"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(downloaded.exists());
    }

    @Test
    public void noNetworkSaysSoAndDownloadsNothing() {
        // With no active network, a grant only shows a toast and starts nothing.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MPSCPermissionActivity activity = askAndAnswer(GRANTED);
        assertEquals(app().getString(R.string.lbl_no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void developmentPathStoresTheJsonAssetsEncrypted() {
        MPSCPermissionActivity activity = launch(MPSCPermissionActivity.class, null).get();
        // Called twice: the table still holds 2 categories afterwards, so a second load adds no
        // rows.
        activity.loadDevelopmentData();
        activity.loadDevelopmentData();

        DatabaseOperations database = new DatabaseOperations(app());
        database.open();
        // Queries mDb directly to see the stored value, bypassing fetchCategories.
        Cursor stored = database.mDb.rawQuery("select name from categories", null);
        assertEquals(2, stored.getCount());
        stored.moveToFirst();
        assertFalse(stored.getString(0).contains("Maharashtra"));
        stored.close();
        ArrayList<MPSCCategories.MetaData> categories = database.fetchCategories();
        assertEquals("History of Maharashtra", categories.get(0).getName());
        assertEquals("0", categories.get(0).getIssolved());
        // Category 2 has 2 sets, and set 4 has 3 questions.
        assertEquals(2, database.fetchQuestionairs("2").size());
        assertEquals(3, database.fetchQuestions("4").size());
        database.close();
    }
}
