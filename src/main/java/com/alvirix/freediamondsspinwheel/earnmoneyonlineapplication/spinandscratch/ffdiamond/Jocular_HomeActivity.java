/*
 * Home screen with four buttons that also sets up the shared in-app update manager and asks it for
 * update info when created. onCreate configures the manager held in InAppUpdateManager.instance,
 * makes this screen its handler, and attaches a success listener to the update info task;
 * onDestroy clears that field so the next home builds a fresh manager. Start opens
 * Jocular_Activity_Main, rate and share both build a store details link from the running package
 * name, and privacy opens a fixed policy page.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class Jocular_HomeActivity extends BaseActivity implements InAppUpdateManager.InAppUpdateHandler {

    public ImageView privacyButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView startButton;

    @Override
    public void onBackPressed() {
        // Back never leaves the app from this screen: it always moves on to the exit confirmation,
        // and finish removes home, so the exit screen's own back creates a new home.
        InterstitialHelper.show();
        startActivity(new Intent(Jocular_HomeActivity.this, Jocular_Exit_Activity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared manager keeps this screen as its context and listener: a finished home lets
        // it go.
        InAppUpdateManager.instance = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_activity_home);

        // The manager is created only when none exists yet, as onDestroy lets it go. A home made
        // while another is open reuses that instance and just reapplies the settings below.
        if (InAppUpdateManager.instance == null) {
            InAppUpdateManager.instance = new InAppUpdateManager(this, 530);
        }
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.instance;
        // Every setting is written before getAppUpdateInfo is requested below, so each one is
        // already in place when the result comes back.
        inAppUpdateManager.resumeUpdates = true;
        inAppUpdateManager.mode = 1;
        inAppUpdateManager.snackBarMessage = "An update has just been downloaded.";
        inAppUpdateManager.setupSnackbar();
        inAppUpdateManager.snackBarAction = "RESTART";
        inAppUpdateManager.setupSnackbar();
        // The handler is reassigned on every create, so a reused manager reports to this newest
        // home.
        inAppUpdateManager.handler = this;
        Task<AppUpdateInfo> updateInfoTask = inAppUpdateManager.appUpdateManager.getAppUpdateInfo();
        // Only success is listened for, and it is delivered on the main thread; a failed lookup
        // triggers nothing here and the buttons work as usual.
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new InAppUpdateManager.UpdateInfoListener(inAppUpdateManager, true));

        this.startButton = findViewById(R.id.start);
        this.rateButton = findViewById(R.id.rate);
        this.shareButton = findViewById(R.id.share);
        this.privacyButton = findViewById(R.id.privacy);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jocular_HomeActivity.this.startActivity(new Intent(Jocular_HomeActivity.this, Jocular_Activity_Main.class));
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link ends with id= plus the package name read at run time, so it follows the
                // installed package rather than a fixed string.
                Jocular_HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(Jocular_HomeActivity.this.getApplicationContext().getPackageName()).toString())));
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text is the same link as rate with an English language parameter
                // added; createChooser makes the user pick a target app under the title Share
                // using.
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
