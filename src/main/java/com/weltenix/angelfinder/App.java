/*
 * Starts loading the time-zone map in the background as soon as the application process is
 * created.
 */
package com.weltenix.angelfinder;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        TimeZoneHelper.getInstance().init();
    }
}
