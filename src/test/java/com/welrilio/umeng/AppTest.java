/*
 * Robolectric tests of the launch flow, channel lookup and countdown view. Time moves only through
 * idle(), so each test controls exactly how far the countdown gets. setUp clears shared static
 * state first, so a test that sets the installing flag cannot leak into the next.
 */
package com.welrilio.umeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.welrilio.activity.GameActivity;
import com.welrilio.activity.SplashAdActivity;
import com.welrilio.view.SplashCountDownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Pauses the Choreographer, so frame callbacks run on the main looper and fire only as its
        // clock is advanced.
        ShadowChoreographer.setPaused(true);
        // The flag is static and would otherwise carry over from countdownWaitsWhileInstalling.
        SplashAdActivity.isInstalling = false;
    }

    private static SplashCountDownView countDown(SplashAdActivity splash) {
        // setContentView puts the countdown view as the only child of the content frame.
        return (SplashCountDownView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle(int ms) {
        // Steps 100 ms at a time so each tick runs at its own moment; the total rounds up to a
        // multiple of 100, e.g. 4100 gives 41 steps.
        for (int i = 0; i < ms; i += 100) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void assertOpensGame(SplashAdActivity splash) {
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchShowsCountdownThenOpensGame() {
        // The application's onCreate has already run appinit; with no readable packaged channel it
        // falls back to this default.
        assertEquals("100727", UMUtil.appchannel);
        Intent main = app.getPackageManager().getLaunchIntentForPackage("com.welrilio");
        // The manifest must declare the splash screen as the launcher entry.
        assertEquals(SplashAdActivity.class.getName(), main.getComponent().getClassName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, main).setup().get();
        assertEquals(3, countDown(splash).getTime());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 4100 ms covers the four-second countdown with a margin.
        idle(4100);
        assertOpensGame(splash);
    }

    @Test
    public void appinitTakesPackagedChannelElseDefault() throws Exception {
        File apk = new File(app.getCacheDir(), "app.apk");
        // Points the app at a zip built here, so the channel reader sees the comment written
        // below.
        app.getApplicationInfo().sourceDir = apk.getPath();
        // A real channel is taken as is; a comment of "0", or none at all, falls back to the
        // default.
        String[][] cases = {{"huawei", "huawei"}, {"0", "100727"}, {null, "100727"}};
        for (String[] c : cases) {
            // The zip is rewritten for every case, so each appinit sees only that case's comment.
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.setComment(c[0]);
            }
            UMUtil.appinit(app);
            assertEquals(c[1], UMUtil.appchannel);
        }
    }

    @Test
    public void countdownWaitsWhileInstalling() {
        SplashAdActivity.isInstalling = true;
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // A full countdown passes, yet nothing opens while the flag is set.
        idle(4100);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        SplashAdActivity.isInstalling = false;
        // Clearing the flag lets the held countdown finish and open the game.
        idle(4100);
        assertOpensGame(splash);
    }

    @Test
    public void firstFrameDrawsCountdownInView() {
        SplashCountDownView view = new SplashCountDownView(app);
        view.layout(0, 0, 120, 120);
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The first drawn text must start at x = 32 inside the 120-pixel view.
        assertEquals(32f, shadowOf(canvas).getDrawnTextEvent(0).x, 0);
    }

    @Test
    public void countdownRunsTimeAndAngleOverFourSeconds() {
        SplashCountDownView view = countDown(Robolectric.buildActivity(SplashAdActivity.class).setup().get());
        idle(2000);
        // Halfway through, the time lies strictly between 0 and 3 and the arc is partly drawn.
        assertTrue(view.getTime() > 0 && view.getTime() < 3);
        assertTrue(view.getCurrentangle() > 10 && view.getCurrentangle() < 360);
        idle(2100);
        assertEquals(0, view.getTime());
        // At the end the time reads 0 and the arc is a full 360 degrees.
        assertEquals(360, view.getCurrentangle());
    }
}
