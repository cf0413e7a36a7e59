package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here. There is no ad network:
 * a load marks the placement ready and reports it loaded; a show of a ready placement reports
 * start, then completion, and un-readies it; a show of one not ready reports a failure. Callbacks
 * come on the main thread, and each show is logged under the tag "UnityAds".
 */
public final class UnityAds {
    private static final Set<String> readyPlacements = new HashSet<>();

    public enum UnityAdsLoadError {
        // No load fails without an ad network.
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        Log.i("UnityAds", "initialize " + gameId + (testMode ? " in test mode" : ""));
    }

    public static void load(String placementId) {
        load(placementId, null);
    }

    /**
     * Always reports a load at once, unlike the real SDK, which fetches an ad and can fail.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        readyPlacements.add(placementId);
        if (listener != null) {
            onMainThread(() -> listener.onUnityAdsAdLoaded(placementId));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        boolean ready = readyPlacements.remove(placementId);
        Log.i("UnityAds", "show " + placementId + (ready ? "" : ": not ready"));
        if (listener == null) {
            return;
        }
        // Start and completion follow at once with no ad played between them, unlike the real SDK.
        onMainThread(() -> {
            if (ready) {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            } else {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
            }
        });
    }

    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
