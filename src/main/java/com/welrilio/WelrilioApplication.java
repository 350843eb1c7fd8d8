/*
 * Initialises the Umeng helper once per process, as the application starts.
 */
package com.welrilio;

import android.app.Application;

import com.welrilio.umeng.UMUtil;

public class WelrilioApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UMUtil.appinit(this);
    }
}
