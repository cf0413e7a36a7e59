/*
 * Two ways to show a Unity Ads interstitial. One shows it at once over the screen in front, taken
 * from the wait timer's static context. The other shows it after a half-second loader dialog over
 * a given activity, with the caller's listener.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class InterstitialHelper {

    /** Shows the "Interstitial_Android" interstitial over the screen in front. */
    public static void show() {
        // Passes no listener, so nothing follows the ad; the cast needs BaseActivity to have
        // stored an Activity.
        UnityAds.show((Activity) Jocular_Activity_Timer.context, "Interstitial_Android", new UnityAdsShowOptions(), null);
    }

    /** A non-cancelable loader for 500 ms, then the interstitial. */
    public static void showAfterLoader(Activity activity, String adUnitId, IUnityAdsShowListener showListener) {
        Dialog loader = new Dialog(activity);
        loader.setContentView(R.layout.process_loader);
        loader.setCancelable(false);
        loader.show();
        // The no-argument Handler posts to the calling thread's looper, so this must be called on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.dismiss();
                UnityAds.show(activity, adUnitId, new UnityAdsShowOptions(), showListener);
            }
        }, 500);
    }
}
