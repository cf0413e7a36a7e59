package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import y3.l_2;

/**
 * Start screen with start, rate, share and privacy buttons. It also registers itself with the
 * update manager below.
 */
public class Jocular_HomeActivity extends BaseActivity implements InAppUpdateManager.c {

    public ImageView privacyButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView startButton;

    @Override
    public void onBackPressed() {
        // The interstitial comes first, then the exit screen. This screen is finished, so back
        // from the exit screen builds a fresh home.
        InterstitialHelper.show();
        startActivity(new Intent(Jocular_HomeActivity.this, Jocular_Exit_Activity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared manager keeps this screen as its context and listener: a finished home lets
        // it go.
        InAppUpdateManager.l = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_activity_home);

        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.l;
        // The manager is created only when none exists yet, as onDestroy lets it go. A home made
        // while another is open reuses that instance and just reapplies the settings below.
        if (inAppUpdateManager == null) {
            InAppUpdateManager.l = new InAppUpdateManager(this, 530);
        }
        InAppUpdateManager appUpdateManager = InAppUpdateManager.l;
        appUpdateManager.g = true;
        appUpdateManager.f = 1;
        appUpdateManager.d = "An update has just been downloaded.";
        appUpdateManager.j();
        appUpdateManager.e = "RESTART";
        appUpdateManager.j();
        appUpdateManager.h = this;
        // The update-info request starts only after every setting above is in place.
        l_2 updateInfoTask = ((p3.e_2) appUpdateManager.b).a();
        updateInfoTask.c(y3.d_2.a, new j5.a_2(appUpdateManager, true));

        this.startButton = (ImageView) findViewById(R.id.start);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.privacyButton = (ImageView) findViewById(R.id.privacy);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jocular_HomeActivity.this.startActivity(new Intent(Jocular_HomeActivity.this, Jocular_Activity_Main.class));
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store link is built from the running package name, so it always points at
                // whichever package this build is installed as.
                Jocular_HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(Jocular_HomeActivity.this.getApplicationContext().getPackageName()).toString())));
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Same store link as rate, with "&hl=en" appended. The chooser asks the user to
                // pick the sharing app each time.
                intent.putExtra("android.intent.extra.TEXT", new StringBuilder("https://play.google.com/store/apps/details?id=").append(Jocular_HomeActivity.this.getApplicationContext().getPackageName()).append("&hl=en").toString());
                Jocular_HomeActivity.this.startActivity(Intent.createChooser(intent, "Share using"));
            }
        });
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jocular_HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example/privacy-policy.html")));
            }
        });
    }
}
