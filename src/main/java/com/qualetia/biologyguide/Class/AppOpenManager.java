package com.qualetia.biologyguide.Class;

import android.app.Application;

/**
 * Stand-in for the ad network's app-open ad, which is not part of these sources: it shows no ad.
 */
public class AppOpenManager {
    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
