/*
 * Full-screen splash that starts the ad SDK, asks it to load the interstitial placement, and opens
 * the home screen after a five-second delay.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.ads.UnityAds;

public class Jocular_SplashActivity extends Activity {
    public String gameId = "YOUR_UNITY_GAME_ID";
    public Boolean testMode = false;
    public String placementId = "Interstitial_Android";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.jocular_splash);
        UnityAds.initialize(this, gameId, testMode);
        UnityAds.load(placementId);
        // The Handler is created on the main thread, so run executes there 5000 ms later; the post
        // is never cancelled, which is why run checks isFinishing first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the splash has finished it: the app was left, so home stays closed.
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(Jocular_SplashActivity.this, Jocular_HomeActivity.class));
                finish();
            }
        }, 5000);
    }
}
