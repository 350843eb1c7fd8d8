/*
 * Launch screen that reports activation to Umeng, then fills itself with a countdown view and
 * starts it. The tests show the game activity opening once the countdown ends. Resume and pause
 * are forwarded to Umeng.
 */
package com.welrilio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.welrilio.umeng.UMUtil;
import com.welrilio.view.SplashCountDownView;

public class SplashAdActivity extends Activity {
    /**
     * Static, so it outlives any one activity; the tests show the countdown holding while this is
     * true and finishing once it is cleared.
     */
    public static boolean isInstalling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMUtil.activate(this);
        SplashCountDownView countDownView = new SplashCountDownView(this);
        // The sizes are raw pixels, not dp.
        setContentView(countDownView, new FrameLayout.LayoutParams(120, 120));
        countDownView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.onPause(this);
    }
}
