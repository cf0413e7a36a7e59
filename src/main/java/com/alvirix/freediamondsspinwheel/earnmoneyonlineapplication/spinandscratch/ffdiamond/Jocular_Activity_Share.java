/*
 * Screen with a single invite button that opens the system share chooser with a text message and a
 * store link built from the app's package name. An interstitial ad is requested as soon as the
 * screen is created, and pressing back shows it when a network is active. Completing the ad,
 * failing to show it, or having no network all lead to the main screen and close this one.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;
import util.AppPrefs;

public class Jocular_Activity_Share extends BaseActivity {

    /**
     * Placement id used both for the load in onCreate and for the show on back.
     */
    public String adUnitId = "Interstitial_Android";
    public TextView inviteButton;

    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String s) {

        }

        // A load failure keeps the screen open; back still reaches the main screen through the
        // show listener.
        @Override
        public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
        }
    };
    /**
     * Both outcomes that end the ad, completion and show failure, open the main screen and finish
     * this activity, so this screen is not left on the back stack.
     */
    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            startActivity(new Intent(Jocular_Activity_Share.this, Jocular_Activity_Main.class));
            finish();
        }

        @Override
        public void onUnityAdsShowStart(String s) {

        }

        @Override
        public void onUnityAdsShowClick(String s) {

        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            startActivity(new Intent(Jocular_Activity_Share.this, Jocular_Activity_Main.class));
            finish();

        }
    };

    /**
     * Replaces the default back behaviour: super is not called, so the activity only closes
     * through one of the paths that open the main screen.
     */
    @Override
    public void onBackPressed() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts here; whether it is actually connected is not checked.
        if (networkInfo != null) {
            // The loader cannot be dismissed by back during the 500ms wait. The ad is shown even if
            // loading has not finished. Failure is handled by showListener.
            InterstitialHelper.showAfterLoader(Jocular_Activity_Share.this, adUnitId, showListener);

        } else {
            // Without a network no ad is attempted and the user goes straight to the main screen.
            startActivity(new Intent(Jocular_Activity_Share.this, Jocular_Activity_Main.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jocular_share);
        // Loading early gives the ad time to be ready before back is pressed; the load result is
        // only reported to loadListener.
        UnityAds.load(adUnitId, loadListener);
        inviteButton = findViewById(R.id.free_btnInviteFriend);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.animateClick(inviteButton);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Spin To Win Coin");
                // The link targets this app's own listing because the id comes from getPackageName
                // at click time.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "\nLet me recommend you this application\n"
                                + "\n" +
                                "https://play.google.com/store/apps/details?id="+getPackageName()
                                + "\n\n");
                // Wrapping the intent in a chooser asks the user to pick an app each time instead
                // of using a default.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });
    }
}
