/*
 * Runs a lucky-wheel screen. Tapping the spin button, when spins remain and the time-left label
 * reads zero, rotates the wheel image for seven seconds to a random angle. The final angle is then
 * mapped to one of twelve coin prizes and a prize dialog is shown. Spins left, spin count and
 * points are read and written through AppPrefs, while a private "reqflow" preferences file keeps a
 * running count of prize dialogs shown. When the spin value reaches "0", a dialog offers an
 * interstitial ad that adds 50 points and writes "10" back as the spin value.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;
import util.AppPrefs;

import java.util.Objects;
import java.util.Random;

public class Jocular_Activity_Spin extends BaseActivity {
    public ImageView wheelImage;
    /**
     * End angle of the last animation in degrees: 0 before the first spin, then 7000 to 7359.
     */
    public int targetRotation = 0;
    /**
     * The last end angle reduced mod 360, so the next animation starts where the wheel visibly
     * rests.
     */
    public int startRotation = 0;
    public ImageView spinButton;
    public static final Random random = new Random();

    public TextView spinLeftText;
    /**
     * Static, and the click handler gates every spin on this label's exact text.
     */
    public static TextView timeLeftText;
    public Activity activity;
    /**
     * Twelve prize strings: index i covers angles from 15+30i up to 45+30i, so "02" covers 15–44
     * and "01" covers 345–374.
     */
    public static final String[] rewardArray = new String[]{"02","03","04","05","06","07","08","09","10","11","12","01"};
    public int winningValue;
    /**
     * Number of prize dialogs shown, restored in onCreate and saved under "reqflow"/"iii" each
     * time displayWinningValue runs.
     */
    public int wonCount = 0;
    /**
     * Any exception, including a null active network info, leaves the result false, so a failed
     * lookup counts as offline.
     */
    public static boolean isNetworkAvailable(Jocular_Activity_Spin context) {
        boolean available = false;
        try {
            final ConnectivityManager con_manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            available = con_manager.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception e) {
        }
        return available;
    }

    public String adUnitId = "Interstitial_Android";
    /**
     * Both listeners ignore every callback, so nothing here waits on an ad loading, finishing or
     * failing.
     */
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
        public void onUnityAdsShowClick(String s) {

        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

        }

        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {

        }

        @Override
        public void onUnityAdsShowStart(String s) {

        }
    };

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Jocular_Activity_Spin.this, Jocular_Activity_Main.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jocular_spin);
        // Loading is requested up front so the placement has a chance to be ready when
        // showAfterLoader is called from the refill dialog.
        UnityAds.load(adUnitId, loadListener);
        activity = this;
        SharedPreferences pref = getSharedPreferences("reqflow", MODE_PRIVATE);
        // Restores the prize-dialog count so the increments in displayWinningValue continue across
        // launches.
        wonCount = pref.getInt("iii", 0);
        AppPrefs.setupHeader(activity, getResources().getString(R.string.luckySpinner));


        wheelImage = findViewById(R.id.free_imgWheel);
        spinButton = findViewById(R.id.tapspin);
        spinLeftText = findViewById(R.id.free_tvSpinLeft);
        timeLeftText = findViewById(R.id.free_tvTimeLeft);

        spinLeftText.setText("Spin Left : "+AppPrefs.getSpinLeft());

        timeLeftText.setText("Time Left : 00");
        // A spin value of "0" turns the label red with white text; any other value gives white
        // with black text. The same pairs are reapplied after a refill or when a spin uses up the
        // last one.
        if (AppPrefs.getSpinLeft().equals("0")) {
            spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spinLeftText.setTextColor(getResources().getColor(R.color.white));
        } else {
            spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            spinLeftText.setTextColor(getResources().getColor(R.color.black));
        }

        spinButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                AppPrefs.animateClick(spinButton);
                // The pattern has no regex special characters, so this is an exact text match; any
                // other label text shows the wait alert instead of spinning.
                if (timeLeftText.getText().toString().matches("Time Left : 00")) {
                    // With no spins left the refill dialog replaces the spin entirely, and no
                    // counters change.
                    if (AppPrefs.getSpinLeft().equals("0")) {
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View dialogLayout = inflater.inflate(R.layout.spinleft_activity, activity.findViewById(android.R.id.content), false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogLayout);
                        AlertDialog dialog = builder.create();
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView btnWatch = dialogLayout.findViewById(R.id.free_btnWatch);
                        TextView btnLetter = dialogLayout.findViewById(R.id.free_btnLetter);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Offline, the dialog is dismissed with a toast and no points or
                                // spins are granted.
                                if (isNetworkAvailable(Jocular_Activity_Spin.this)) {
                                    dialog.dismiss();
                                    InterstitialHelper.showAfterLoader(Jocular_Activity_Spin.this, adUnitId, showListener);
                                    // Points and spins are granted right after showAfterLoader is
                                    // called, not from showListener, so the reward does not depend
                                    // on the ad completing.
                                    AppPrefs.addPoints(50);
                                    AppPrefs.setupHeader(activity, getResources().getString(R.string.luckySpinner));
                                    AppPrefs.putString("spin", "10");
                                    spinLeftText.setText("Spin Left : "+AppPrefs.getSpinLeft());

                                    spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                    spinLeftText.setTextColor(getResources().getColor(R.color.black));
                                } else {
                                    Toast.makeText(Jocular_Activity_Spin.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }

                            }
                        });
                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Re-enabled only at the end of onAnimationEnd, so a second tap cannot
                        // start an overlapping animation or decrement the spin count twice.
                        spinButton.setEnabled(false); // Disabling spin button while spinning
                        // For example, a previous target of 7100 gives a start of 260 degrees.
                        startRotation = targetRotation % 360; // Update starting position
                        // The fixed 7000 degrees gives about 19 full turns, and nextInt(360) adds
                        // 0 to 359, so the resting angle is uniform over the circle.
                        targetRotation = (7000 + random.nextInt(360)); // Random spins + landing angle

                        // Rotate wheel
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                startRotation,
                                targetRotation,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f
                        );
                        rotateAnimation.setDuration(7000);
                        // Keeps the wheel drawn at the final angle; without it the image would
                        // jump back to 0 and the next startRotation would not match what is shown.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());

                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                AppPrefs.playSound(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Calculate final angle and update the winning value
                                try {
                                    // Converts the resting angle to a value from 1 to 360. For
                                    // example, a target of 7100 gives 7100 % 360 = 260, so the
                                    // actual angle is 100. That falls in index 2's range of 75 to
                                    // 104, so "04" is picked.
                                    int actualAngle = (360 - targetRotation % 360); // Calculate actual stopping angle
                                    String winner = null;
                                    for (int index = 0; index < rewardArray.length; index++) {
                                        // Each segment is 30 degrees wide and offset by 15. Angles
                                        // 1 to 14 match no index, so winner stays null.
                                        if (actualAngle >= ((index * 2 + 1) * (180f / 12)) && actualAngle < ((index * 2 + 3) * (180f / 12))) {
                                            try {
                                                winner = rewardArray[index];
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (winner != null) {
                                            break;
                                        }
                                    }
                                    // For a null winner, parseInt throws NumberFormatException and
                                    // the catch below sets 1 coin.
                                    winningValue = Integer.parseInt(winner);
                                } catch (NumberFormatException ignored) {
                                    winningValue = 1; // Default value in case of error
                                }

                                // Update spin counters
                                int spinCount = Integer.parseInt(AppPrefs.getPrefs().getString("spinCount", "0")) + 1;
                                // Decrements the stored spin string before the label is refreshed
                                // and before the zero check below reads it.
                                AppPrefs.putString("spin", String.valueOf(Integer.parseInt(AppPrefs.getSpinLeft()) - 1));
                                AppPrefs.putString("spinCount", String.valueOf(spinCount));

                                spinLeftText.setText("Spin Left : " + AppPrefs.getSpinLeft());

                                // Check if spin left is 0
                                if (AppPrefs.getSpinLeft().equals("0")) {
                                    @SuppressLint("InflateParams") View dialogLayout = LayoutInflater.from(activity)
                                            .inflate(R.layout.spinleft_activity, activity.findViewById(android.R.id.content), false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setView(dialogLayout);
                                    AlertDialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    TextView btnWatch = dialogLayout.findViewById(R.id.free_btnWatch);
                                    TextView btnLetter = dialogLayout.findViewById(R.id.free_btnLetter);

                                    btnWatch.setOnClickListener(v -> {
                                        if (isNetworkAvailable(Jocular_Activity_Spin.this)) {
                                            dialog.dismiss();
                                            InterstitialHelper.showAfterLoader(Jocular_Activity_Spin.this, adUnitId, showListener);
                                            AppPrefs.addPoints(50);
                                            AppPrefs.setupHeader(activity, getResources().getString(R.string.luckySpinner));
                                            AppPrefs.putString("spin", "10");
                                            spinLeftText.setText("Spin Left : " + AppPrefs.getSpinLeft());
                                            spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                            spinLeftText.setTextColor(getResources().getColor(R.color.black));
                                        } else {
                                            Toast.makeText(Jocular_Activity_Spin.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                        }
                                    });

                                    btnLetter.setOnClickListener(v -> dialog.dismiss());
                                    spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                                    spinLeftText.setTextColor(getResources().getColor(R.color.white));
                                }

                                // Display the winning value and update wallet
                                // The prize dialog is shown even when the spin count just reached
                                // zero, so both dialogs can be open together.
                                displayWinningValue(winningValue, Jocular_Activity_Spin.this);
                                spinButton.setEnabled(true); // Re-enable spin button
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // Start rotating animation
                        wheelImage.startAnimation(rotateAnimation);
                    }
                } else {
                    AppPrefs.showAlert(activity, "Wait", "Please wait for 5 seconds.");
                }
            }
        });
    }


    /**
     * Plays a sound and shows a non-cancelable prize dialog whose OK button is handled by
     * WalletAddClickListener with this context, the button and the dialog. It then counts the
     * dialog in wonCount and saves it.
     */
    private void displayWinningValue(int winningValue, Jocular_Activity_Spin context) {
        try {
            AppPrefs.playSound(R.raw.dialog);
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.winpoints_activity, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            TextView title = dialogLayout.findViewById(R.id.free_tvTitle);
            TextView description = dialogLayout.findViewById(R.id.tvDescription);
            TextView ok = dialogLayout.findViewById(R.id.free_btnOk);
            title.setText("Congratulations");
            description.setText("You got " + winningValue + " coins!");
            ok.setText("Add To Wallet");
            ok.setOnClickListener(new WalletAddClickListener(context, ok, dialog));
            wonCount += 1;
            SharedPreferences pref = getSharedPreferences("reqflow", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // commit writes synchronously, so the saved count is updated before this method
            // returns.
            editor.putInt("iii", wonCount);
            editor.commit();


        } catch (Exception e) {
            // Any failure while building the dialog is printed, and the count is not updated for
            // that spin.
            e.printStackTrace();
        }
    }


    @Override
    public void onPostResume() {
        // Rebuilds the header each time the activity comes back to the foreground; a missing
        // string resource is logged instead of crashing.
        super.onPostResume();
        try {
            AppPrefs.setupHeader(activity, getResources().getString(R.string.luckySpinner));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
