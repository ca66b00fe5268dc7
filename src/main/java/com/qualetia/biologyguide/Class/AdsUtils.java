package com.qualetia.biologyguide.Class;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.qualetia.biologyguide.application.MyCallback;

/**
 * Stand-in for the ad network, which is not part of these sources: no banner is added and no
 * interstitial is shown; the interstitial's callback runs at once, so the screen behind it opens.
 */
public class AdsUtils {
    private static AdsUtils instance;

    public static AdsUtils getInstance(Context context) {
        if (instance == null) instance = new AdsUtils();
        return instance;
    }

    public void loadAdmobInterstitial(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }

    public static void showGoogleBannerAd(Activity activity, LinearLayout llads, WindowManager windowManager) {
        // no ad network here: the banner container stays empty
    }
}
