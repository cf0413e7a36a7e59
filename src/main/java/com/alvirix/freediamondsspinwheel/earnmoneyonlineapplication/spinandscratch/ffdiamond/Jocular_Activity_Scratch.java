/*
 * Runs a scratch card game with a hidden random prize of 1 to 20 coins. When the scratch view
 * reports success, a win dialog offers the prize and one stored scratch is used. The persisted
 * scratchCount rises, and a new prize and a fresh cover are set up at once. Coins reach the wallet
 * only if "Add To Wallet" is pressed while online. At "0" scratches the card is hidden behind a
 * prompt whose watch button grants 50 coins and resets scratches to 10.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;
import util.AppPrefs;

import java.util.Random;

public class Jocular_Activity_Scratch extends BaseActivity {
    /**
     * These views are static and reached through the class name from the listeners below.
     */
    public static TextView watchButton;
    public static Jocular_Activity_ScratchView scratchCardView;
    public static LinearLayout messageLayout;
    public static TextView messageView, timeLeftView;
    public TextView scratchLeftView, pointsView;
    public Activity activity;
    /**
     * randomPoints is the prize under the current card (1 to 20). scratchCount is persisted in
     * "reqflow3"/"iii3".
     */
    public int randomPoints, scratchCount = 0;
    public String interstitialAdId = "Interstitial_Android";
    public void onBackPressed() {
        startActivity(new Intent(this, Jocular_Activity_Main.class));
        finish();
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_scratchcard);
        UnityAds.load(interstitialAdId, loadListener);
        this.activity = this;

        SharedPreferences prefs = getSharedPreferences("reqflow3", MODE_PRIVATE);
        scratchCount = prefs.getInt("iii3", 0);

        AppPrefs.setupHeader(activity,getResources().getString(R.string.scratch));
        pointsView = findViewById(R.id.free_tvPoint);
        scratchCardView = findViewById(R.id.free_scratchCard);
        messageLayout = findViewById(R.id.llMessage);
        messageView = findViewById(R.id.free_tvMessage);
        watchButton = findViewById(R.id.free_btnWatch);
        scratchLeftView = findViewById(R.id.free_tvScratchLeft);
        timeLeftView = findViewById(R.id.free_tvTimeLeft);
        // nextInt(20) gives 0 to 19, so adding 1 yields 1 to 20; for example, 0 becomes 1 and 19
        // becomes 20.
        this.randomPoints =new Random().nextInt(20)+1;
        this.pointsView.setText(String.valueOf(this.randomPoints) + " Cn");
        this.scratchLeftView.setText("Scratch Left : " + AppPrefs.getScratchLeft());
        timeLeftView.setText("Time Left : 00");
        if (AppPrefs.getScratchLeft().equals("0")) {
            this.scratchLeftView.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            this.scratchLeftView.setTextColor(getResources().getColor(R.color.white));
            // With no scratches left, the watch prompt replaces the card only if
            // Jocular_Activity_Timer.isRunning is false. Otherwise the layout stays as inflated.
            if(!Jocular_Activity_Timer.isRunning) {
                messageView.setText("Watch full video ad to get 50 coins and more scratch.");
                scratchCardView.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                watchButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.scratchLeftView.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            this.scratchLeftView.setTextColor(getResources().getColor(R.color.black));
        }
        watchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Online, this shows the video ad, grants 50 coins, resets scratches to "10" and
                // shows the card again. Offline, it grants nothing and the prompt stays for a retry.
                if (isOnline()) {
                    InterstitialHelper.showAfterLoader(Jocular_Activity_Scratch.this, interstitialAdId, showListener);
                    AppPrefs.addPoints(50);
                    AppPrefs.setupHeader(activity, getResources().getString(R.string.scratch));
                    AppPrefs.putString("scratch", "10");
                    scratchLeftView.setText("Scratch Left : " + AppPrefs.getScratchLeft());
                    updateScratchLeftColor();
                    Jocular_Activity_Scratch.scratchCardView.setVisibility(View.VISIBLE);
                    Jocular_Activity_Scratch.watchButton.setVisibility(View.GONE);
                    Jocular_Activity_Scratch.messageLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(Jocular_Activity_Scratch.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        scratchCardView.setOnScratchListener(new Jocular_Activity_ScratchView.ScratchListener() {
            /**
             * The card is past 30% scratched: its prize is offered, one scratch is used and the
             * card is covered again over a new prize.
             */
            @Override
            public void onSucess() {
                AppPrefs.playSound(R.raw.dialog);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.winpoints_activity, activity.findViewById(android.R.id.content), false);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(inflate);
                final AlertDialog create = builder.create();
                create.setCancelable(false);
                create.show();
                final TextView textView = inflate.findViewById(R.id.free_btnOk);
                // Captures the prize before randomPoints is redrawn below, so the wallet button
                // adds the amount shown in this dialog.
                final int coinsWon = randomPoints;
                ((TextView) inflate.findViewById(R.id.free_tvTitle)).setText("Congratulations");
                ((TextView) inflate.findViewById(R.id.tvDescription)).setText("You got " + coinsWon + " coins!");
                textView.setText("Add To Wallet");
                textView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (isOnline()) {
                            // Each online press shows an interstitial and then adds the coins.
                            InterstitialHelper.showAfterLoader(Jocular_Activity_Scratch.this, interstitialAdId, showListener);
                            AppPrefs.addPoints(coinsWon);
                            AppPrefs.setupHeader(activity, getResources().getString(R.string.scratch));
                        } else {
                            Toast.makeText(Jocular_Activity_Scratch.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                        }
                        // The timer starts and the dialog closes even when offline and no coins
                        // were added.
                        new Jocular_Activity_Timer(1000L, 1000L).start();
                        AppPrefs.updateView(textView);
                        create.dismiss();
                    }
                });

                // The scratch is used when the dialog appears, not when its button is pressed. For
                // example, "5" becomes "4"; a non-numeric value would throw NumberFormatException.
                AppPrefs.putString("scratch", String.valueOf(Integer.parseInt(AppPrefs.getScratchLeft()) - 1));
                scratchLeftView.setText("Scratch Left : " + AppPrefs.getScratchLeft());
                updateScratchLeftColor();
                scratchCount = scratchCount + 1;
                // commit() writes the count synchronously.
                getSharedPreferences("reqflow3", MODE_PRIVATE).edit().putInt("iii3", scratchCount).commit();

                // The next prize is drawn while the win dialog is still open.
                randomPoints = new Random().nextInt(20) + 1;
                pointsView.setText(String.valueOf(randomPoints) + " Cn");
                scratchCardView.setupBitmap();
                // The view draws its stroke path again after this call: a new card starts clean.
                scratchCardView.path.reset();
                // Forces a redraw so the new cover shows at once.
                scratchCardView.invalidate();
                // Using the last scratch swaps the card for the watch prompt.
                if (AppPrefs.getScratchLeft().equals("0")) {
                    messageView.setText("Watch full video ad to get 50 coins and more scratch.");
                    scratchCardView.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    watchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Paints the badge red with white text at "0", otherwise white with black text. Only a missing
     * colour resource is caught.
     */
    public void updateScratchLeftColor() {
        try {
            if (AppPrefs.getScratchLeft().equals("0")) {
                this.scratchLeftView.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                this.scratchLeftView.setTextColor(getResources().getColor(R.color.white));
                return;
            }
            this.scratchLeftView.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            this.scratchLeftView.setTextColor(getResources().getColor(R.color.black));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        }
    };

    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        }
    };


    /**
     * Returns false when there is no active network. A connection still being set up counts as
     * online.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
