/*
 * Stores the application context and itself in static fields on process start, creates an
 * AppOpenManager bound to itself, and installs a StrictMode VM policy. getInstance and
 * getAppContext return null until onCreate has run.
 */
package com.qualetia.biologyguide.application;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.qualetia.biologyguide.Class.AppOpenManager;

public class MyApplication extends Application {

    public static String path;
    public static Context appContext;
    private static MyApplication mInstance;
    private static AppOpenManager appOpenManager;

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return MyApplication.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.appContext = getApplicationContext();
        appOpenManager = new AppOpenManager(this);

        // A builder with no detections or penalties set gives a policy that checks nothing,
        // replacing any earlier VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        mInstance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
