package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;

import util.NoButtonClickListener;

/**
 * Exit confirmation screen. An interstitial is requested on entry. A show that ends or fails leads
 * to ThankyouActivity.
 */
public class Jocular_Exit_Activity extends BaseActivity {
    public LinearLayout noButton;
    public String placementId = "Interstitial_Android";
    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
        }


        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            // The user still chooses: "yes" then ends on the thank-you screen through the show
            // failure.
        }
    };

    @Override
    public void onBackPressed() {
        // Back returns to home instead of leaving the app. This screen is finished so it is not
        // kept under home.
        startActivity(new Intent(Jocular_Exit_Activity.this, Jocular_HomeActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_activity_exit);


        // Loaded early so the ad can be ready by the time "yes" is tapped.
        UnityAds.load(placementId, loadListener);

        noButton = findViewById(R.id.no);
        findViewById(R.id.yes).setOnClickListener(new ExitYesClickListener(this));
        noButton.setOnClickListener(new NoButtonClickListener(this));
    }

    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            startActivity(new Intent(Jocular_Exit_Activity.this, ThankyouActivity.class));
            finish();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        // Any completion state, skipped included, ends on the thank-you screen, the same as a show
        // failure.
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            startActivity(new Intent(Jocular_Exit_Activity.this, ThankyouActivity.class));
            finish();
        }
    };
}
