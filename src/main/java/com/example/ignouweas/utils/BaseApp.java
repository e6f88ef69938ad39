package com.example.ignouweas.utils;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {
    private static Context applicationContx;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContx = getApplicationContext();
    }

    public static Context getApplicationContx() {
        return applicationContx;
    }
}
