package com.MINOMEX.thokla.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.MINOMEX.thokla.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Puts the served database in place and moves the main looper as a device would. */
final class TestSupport {

    /** the question database that the stand-in server serves, made by the app's development path */
    static final File SERVED_DATABASE = new File("stubs/server/mpsc_thokda.db");

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** puts the served question database where the app keeps it */
    static void installDatabase() throws Exception {
        File database = app().getDatabasePath("mpsc_thokda.db");
        database.getParentFile().mkdirs();
        Files.copy(SERVED_DATABASE.toPath(), database.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** idles the main looper while the stand-in server answers, until the condition holds */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
            idle();
        }
    }

    /** taps a view; idling lets ButterKnife's debouncing take the next tap */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** taps the toolbar's close (navigation) button */
    static void tapClose(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** the shown text view whose text holds the given text */
    static TextView viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }

    /** the activity that the given one started next, checked by class */
    static Intent started(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** creates, starts and resumes the activity that the intent names, as the host does */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void setPrime(String expiryDate) {
        app().getSharedPreferences("mpsc_thokda", Context.MODE_PRIVATE).edit()
                .putString("shared_pref_is_user_premium", "true")
                .putString("shared_pref_expire_date", expiryDate).commit();
    }
}
