/*
 * Activity with no behaviour of its own; the splash screen starts it when the countdown ends.
 */
package com.welrilio.activity;

import android.app.Activity;

public class GameActivity extends Activity {
}
