/*
 * Shows the exit screen's interstitial using the placement id and show listener that the exit
 * screen holds; what happens after the ad is left entirely to that listener.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * The exit screen's "yes": shows the interstitial, whose show listener opens the thank-you screen.
 */
public class ExitYesClickListener implements View.OnClickListener {
    public final Jocular_Exit_Activity exit;

    public ExitYesClickListener(Jocular_Exit_Activity exit) {
        this.exit = exit;
    }

    @Override
    public void onClick(View view) {
        UnityAds.show(exit, exit.placementId, new UnityAdsShowOptions(), exit.showListener);
    }
}
