/*
 * Keeps the application context in a static field and registers a connectivity receiver once, when
 * the process starts.
 */
package com.example.ignouweas.utils;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.example.ignouweas.networks.NetworkChangeReceiver;

public class BaseApp extends Application {
    /**
     * Holds null until onCreate runs, so getApplicationContx returns null if it is called before
     * the application is created.
     */
    private static Context applicationContx;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContx = getApplicationContext();
        // Announces every connectivity change to MainActivity while the app runs.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getApplicationContx() {
        return applicationContx;
    }
}
