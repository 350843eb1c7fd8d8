/*
 * Checks that Umeng stores both the activation event and a custom event in its local database. The
 * activity is set up, which triggers activation; then one event is pushed and the activity is
 * paused. The test then polls the database file for the event names.
 */
package com.welrilio.umeng;

import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welrilio.activity.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

// Umeng keeps its state for the process, so surefire gives this class a JVM of its own.
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void activateAndPushCustomEventAreStored() throws Exception {
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class).setup();
        UMUtil.pushCustomEvent(splash.get(), "game_over", Map.of("level", 1));
        splash.pause();
        File db = RuntimeEnvironment.getApplication().getDatabasePath("ua.db");
        String events = "";
        // The events are not in the database at once, so this polls up to 50 times at 100 ms,
        // about five seconds, stopping as soon as game_over shows up.
        for (int i = 0; i < 50 && !events.contains("game_over"); i++) {
            Thread.sleep(100);
            // The database file may not exist yet; it is opened read-only, so the check leaves
            // Umeng's data unchanged.
            if (db.exists()) try (SQLiteDatabase ua = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                events = DatabaseUtils.dumpCursorToString(ua.rawQuery("select __e from __et", null));
            }
        }
        // On failure, the message shows the dumped rows.
        assertTrue(events, events.contains("application_start") && events.contains("game_over"));
    }
}
