/*
 * Runs a three-reel slot game with a coin payout. A spin scrolls all three wheel views, and only
 * the third reel's stop listener judges the result. Three equal items pay 10 coins, any equal pair
 * pays 5, and anything else shows a loss dialog. After each result the stored spin count drops by
 * one, a total-spins counter rises, and the persisted playCount increments. Coins reach the wallet
 * only when "Add To Wallet" is pressed while online. When spins hit "0", a dialog offers 50 coins
 * and a reset to 10 spins for watching an ad.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import base.BaseActivity;
import util.AppPrefs;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class Jocular_Activity_MatchMachine extends BaseActivity {
    /**
     * Static, and its text gates the spin button: clicks are refused unless it reads exactly "Time
     * Left : 00".
     */
    public static TextView timeLeftView;
    public TextView spinLeftView, spinButton;
    public Activity activity;
    /**
     * Set to 10 or 5 by wheelStopListener just before showResultDialog, and read only when "Add To
     * Wallet" is pressed, so it always holds the last win's payout.
     */
    public int coinsWon = 5;
    /**
     * Loaded from "reqflow2"/"iii2" in onCreate. Incremented and committed once per finished spin,
     * whether it was a win or a loss.
     */
    public int playCount =0;
    public String interstitialAdId = "Interstitial_Android";

    /**
     * Opens the main screen and finishes this one instead of returning through the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Jocular_Activity_Main.class));
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_matchmachine);
        this.activity = this;
        SharedPreferences prefs = getSharedPreferences("reqflow2", MODE_PRIVATE);
        playCount = prefs.getInt("iii2", 0);
        // Requests the interstitial placement up front so later show calls can use it. The load
        // listener's callbacks do nothing.
        UnityAds.load(interstitialAdId, loadListener);
        AppPrefs.setupHeader(activity,getResources().getString(R.string.slotMachine));
        this.spinLeftView = findViewById(R.id.free_tvSlotLeft);
        timeLeftView = findViewById(R.id.free_tvTimeLeft);
        this.spinButton = findViewById(R.id.free_btnSpin);
        this.spinLeftView.setText("Spin Left : " + AppPrefs.getSlotLeft());
        timeLeftView.setText("Time Left : 00");
        // The spin count is stored as a string, so "no spins left" is a string comparison with
        // "0". It paints a red badge with white text, otherwise white with black text.
        if (AppPrefs.getSlotLeft().equals("0")) {
            this.spinLeftView.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            this.spinLeftView.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.spinLeftView.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            this.spinLeftView.setTextColor(getResources().getColor(R.color.black));
        }
        setupWheel(R.id.free_wheelView1);
        setupWheel(R.id.free_wheelView2);
        setupWheel(R.id.free_wheelView3);
        this.spinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // matches() takes a regex, but this pattern has no special characters, so it acts
                // as an exact text comparison.
                if (!Jocular_Activity_MatchMachine.timeLeftView.getText().toString().matches("Time Left : 00")) {
                    AppPrefs.showAlert(Jocular_Activity_MatchMachine.this.activity, "Wait", "Please wait for 5 seconds.");
                } else if (AppPrefs.getSlotLeft().equals("0")) {
                    View inflate = LayoutInflater.from(Jocular_Activity_MatchMachine.this.activity).inflate(R.layout.spinleft_activity, Jocular_Activity_MatchMachine.this.activity.findViewById(android.R.id.content), false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Jocular_Activity_MatchMachine.this.activity);
                    builder.setView(inflate);
                    final AlertDialog create = builder.create();
                    create.setCancelable(false);
                    create.show();
                    inflate.findViewById(R.id.free_btnWatch).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The 50 points and the reset to "10" spins are applied right away,
                            // not on ad completion, since every showListener callback is empty.
                            if (Jocular_Activity_MatchMachine.this.isOnline()) {
                                create.dismiss();
                                InterstitialHelper.showAfterLoader(Jocular_Activity_MatchMachine.this, interstitialAdId, showListener);
                                AppPrefs.addPoints(50);
                                AppPrefs.setupHeader(Jocular_Activity_MatchMachine.this.activity, getResources().getString(R.string.slotMachine));
                                AppPrefs.putString("slot", "10");
                                Jocular_Activity_MatchMachine.this.spinLeftView.setText("Spin Left : " + AppPrefs.getSlotLeft());
                                Jocular_Activity_MatchMachine.this.spinLeftView.getBackground().setColorFilter(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                Jocular_Activity_MatchMachine.this.spinLeftView.setTextColor(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.black));
                                return;
                            }
                            // When offline the dialog only closes, and the spin count stays at
                            // "0".
                            Toast.makeText(Jocular_Activity_MatchMachine.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                            create.dismiss();
                        }
                    });
                    inflate.findViewById(R.id.free_btnLetter).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            create.dismiss();
                        }
                    });
                } else {
                    // The button stays disabled until wheelStopListener re-enables it after reel 3
                    // stops, which blocks overlapping spins.
                    Jocular_Activity_MatchMachine.this.spinButton.setEnabled(false);
                    Jocular_Activity_MatchMachine.this.spinWheel(R.id.free_wheelView1);
                    Jocular_Activity_MatchMachine.this.spinWheel(R.id.free_wheelView2);
                    Jocular_Activity_MatchMachine.this.spinWheel(R.id.free_wheelView3);
                }
            }
        });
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

    public void onPostResume() {
        super.onPostResume();
        AppPrefs.setupHeader(activity, getResources().getString(R.string.slotMachine));
    }

    /**
     * Plays a sound and shows a non-cancelable dialog with the given title and description. Its
     * button is relabelled "Add To Wallet". Any exception from the steps is caught and printed, so
     * a failure here does not stop the spin count from updating in the caller.
     */
    public void showResultDialog(Activity activity2, String title, String description) {
        try {
            AppPrefs.playSound(R.raw.dialog);
            View inflate = LayoutInflater.from(activity2).inflate(R.layout.winpoints_activity, activity2.findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
            builder.setView(inflate);
            final AlertDialog create = builder.create();
            create.setCancelable(false);
            create.show();
            final TextView textView = inflate.findViewById(R.id.free_btnOk);
            ((TextView) inflate.findViewById(R.id.free_tvTitle)).setText(title);
            ((TextView) inflate.findViewById(R.id.tvDescription)).setText(description);
            textView.setText("Add To Wallet");
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {


                    // Any int modulo 1 is 0, so this branch runs on every press.
                    if (playCount % 1 == 0) {
                        if (isOnline()) {
                            final Dialog localDialog = new Dialog(Jocular_Activity_MatchMachine.this);
                            localDialog.setContentView(R.layout.process_loader);
                            localDialog.setCancelable(false);
                            localDialog.show();
                            // A loader dialog shows for 500 ms, then the interstitial is shown
                            // directly through UnityAds.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    localDialog.dismiss();
                                    UnityAds.show(Jocular_Activity_MatchMachine.this, interstitialAdId,new UnityAdsShowOptions(),showListener);
                                }
                            }, 500L);
                        }
                    }
                    // Coins are added only if still online at the press. Offline, the win is
                    // dropped with a toast.
                    if (Jocular_Activity_MatchMachine.this.isOnline()) {
                        AppPrefs.addPoints(coinsWon);

                        AppPrefs.setupHeader(Jocular_Activity_MatchMachine.this.activity, getResources().getString(R.string.slotMachine));
                    } else {
                        Toast.makeText(Jocular_Activity_MatchMachine.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                    }
                    // The timer starts and the dialog closes whether or not coins were added.
                    new Jocular_Activity_Timer(1000L, 1000L).start();
                    AppPrefs.updateView(textView);
                    create.dismiss();
                }
            });


            // Counted when the dialog is shown, not when its button is pressed.
            playCount = playCount +1;

            SharedPreferences.Editor editor = getSharedPreferences("reqflow2",MODE_PRIVATE).edit();
            editor.putInt("iii2", playCount);
            // commit() writes synchronously, so the count is on disk before the method returns.
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Jocular_Activity_WheelView getWheelView(int i) {
        return findViewById(i);
    }

    /**
     * Sets up one reel: a five-image adapter and a start item of (int)(Math.random()*10), which is
     * 0 to 9. Only reel 3 gets the stop listener, so each spin is judged once. The reels are
     * cyclic and disabled, so they move only through spinWheel.
     */
    public final void setupWheel(int i) {
        Jocular_Activity_WheelView wheelView = findViewById(i);
        wheelView.setViewAdapter(new SlotImageAdapter(this));
        wheelView.setCurrentItem((int) (Math.random() * 10.0d));
        wheelView.changedListeners.add(this.wheelChangedListener);
        if (i == R.id.free_wheelView3) {
            wheelView.scrollListeners.add(this.wheelStopListener);
        }
        wheelView.setCyclic(true);
        wheelView.setEnabled(false);
        wheelView.setVisibleItems(5);
    }

    /**
     * Registered on each reel but does nothing.
     */
    public Jocular_Activity_WheelView.WheelChangedListener wheelChangedListener = new Jocular_Activity_WheelView.WheelChangedListener() {
        public void onChanged(Jocular_Activity_WheelView wheelView, int i, int i2) {
        }
    };
    public Jocular_Activity_WheelView.WheelScrollListener wheelStopListener = new Jocular_Activity_WheelView.WheelScrollListener() {
        // Re-enables spinning, then compares the three current items. For example, 2,2,2 pays 10;
        // 2,2,4 and 2,4,2 and 4,2,2 each pay 5; 1,2,3 loses.
        public void onScrollingFinished(Jocular_Activity_WheelView wheelView) {
            Jocular_Activity_MatchMachine.this.spinButton.setEnabled(true);
            int currentItem = Jocular_Activity_MatchMachine.this.getWheelView(R.id.free_wheelView1).getCurrentItem();
            int currentItem2 = Jocular_Activity_MatchMachine.this.getWheelView(R.id.free_wheelView2).getCurrentItem();
            int currentItem3 = Jocular_Activity_MatchMachine.this.getWheelView(R.id.free_wheelView3).getCurrentItem();
            if (currentItem == currentItem2 && currentItem == currentItem3) {
                coinsWon = 10;
                Jocular_Activity_MatchMachine.this.showResultDialog(Jocular_Activity_MatchMachine.this.activity, "Congratulations", "You got 10 coins!");
            } else if (currentItem == currentItem2) {
                coinsWon = 5;
                Jocular_Activity_MatchMachine.this.showResultDialog(Jocular_Activity_MatchMachine.this.activity, "Congratulations", "You got 5 coins!");
            } else if (currentItem == currentItem3) {
                coinsWon = 5;
                Jocular_Activity_MatchMachine.this.showResultDialog(Jocular_Activity_MatchMachine.this.activity, "Congratulations", "You got 5 coins!");
            } else if (currentItem2 == currentItem3) {
                coinsWon = 5;
                Jocular_Activity_MatchMachine.this.showResultDialog(Jocular_Activity_MatchMachine.this.activity, "Congratulations", "You got 5 coins!");
            } else {
                // The loss dialog keeps the layout's own button text. Its button is handled by
                // TimerTickClickListener, which is given the button and the dialog.
                AppPrefs.playSound(R.raw.dialog);
                View inflate = LayoutInflater.from(Jocular_Activity_MatchMachine.this.activity).inflate(R.layout.winpoints_activity, Jocular_Activity_MatchMachine.this.activity.findViewById(android.R.id.content), false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Jocular_Activity_MatchMachine.this.activity);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                create.setCancelable(false);
                create.show();
                final TextView textView = inflate.findViewById(R.id.free_btnOk);
                ((TextView) inflate.findViewById(R.id.free_tvTitle)).setText("Ooops");
                ((TextView) inflate.findViewById(R.id.tvDescription)).setText("Better luck next time!");
                textView.setOnClickListener(new TimerTickClickListener(Jocular_Activity_MatchMachine.this, textView, create));

                // Losses count toward playCount just as wins do in showResultDialog.
                playCount = playCount +1;

                SharedPreferences.Editor editor = getSharedPreferences("reqflow2",MODE_PRIVATE).edit();
                editor.putInt("iii2", playCount);
                editor.commit();

            }
            // Runs after every result. The spin string is parsed, decremented and stored (for
            // example "3" becomes "2"), and a non-numeric value would throw NumberFormatException.
            // "slotCount" counts total spins, starting from "0" when absent.
            AppPrefs.putString("slot", (String.valueOf(Integer.parseInt(AppPrefs.getSlotLeft()) - 1)));
            AppPrefs.putString("slotCount",String.valueOf(Integer.parseInt(AppPrefs.getPrefs().getString("slotCount","0"))+1));

            Jocular_Activity_MatchMachine.this.spinLeftView.setText("Spin Left : " + AppPrefs.getSlotLeft());
            // Reaching zero opens the same refill dialog as the spin button and turns the badge
            // red.
            if (AppPrefs.getSlotLeft().equals("0")) {
                View inflate2 = LayoutInflater.from(Jocular_Activity_MatchMachine.this.activity).inflate(R.layout.spinleft_activity, Jocular_Activity_MatchMachine.this.activity.findViewById(android.R.id.content), false);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(Jocular_Activity_MatchMachine.this.activity);
                builder2.setView(inflate2);
                final AlertDialog create2 = builder2.create();
                create2.setCancelable(false);
                create2.show();
                ((TextView) inflate2.findViewById(R.id.free_btnWatch)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (Jocular_Activity_MatchMachine.this.isOnline()) {
                            create2.dismiss();
                            InterstitialHelper.showAfterLoader(Jocular_Activity_MatchMachine.this, interstitialAdId, showListener);
                            AppPrefs.addPoints(50);

                            AppPrefs.setupHeader(Jocular_Activity_MatchMachine.this.activity, getResources().getString(R.string.slotMachine));
                            AppPrefs.putString("slot", "10");
                            Jocular_Activity_MatchMachine.this.spinLeftView.setText("Spin Left : " + AppPrefs.getSlotLeft());
                            Jocular_Activity_MatchMachine.this.spinLeftView.getBackground().setColorFilter(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                            Jocular_Activity_MatchMachine.this.spinLeftView.setTextColor(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.black));
                            return;
                        }

                        Toast.makeText(Jocular_Activity_MatchMachine.this, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                        create2.dismiss();
                    }
                });
                ((TextView) inflate2.findViewById(R.id.free_btnLetter)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        create2.dismiss();
                    }
                });
                Jocular_Activity_MatchMachine.this.spinLeftView.getBackground().setColorFilter(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                Jocular_Activity_MatchMachine.this.spinLeftView.setTextColor(Jocular_Activity_MatchMachine.this.getResources().getColor(R.color.white));
            }
        }

        // Plays the spin sound as each reel starts scrolling.
        public void onScrollingStarted(Jocular_Activity_WheelView wheelView) {
            AppPrefs.playSound(R.raw.slot_machine);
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

    /**
     * (int)(Math.random()*50) gives 0 to 49, so the distance is -350 to -301, passed to scroll
     * with 7000.
     */
    public void spinWheel(int i) {
        int random = ((int) (Math.random() * 50.0d)) - 350;
        ((Jocular_Activity_WheelView) findViewById(i)).scroll(random, 7000);
    }

    /**
     * Supplies five 130×130 reel images. They are held through soft references and decoded again
     * if the system clears them.
     */
    public class SlotImageAdapter extends WheelViewAdapter {
        public final int[] layerIds = {R.drawable.ic_layer1, R.drawable.ic_layer2, R.drawable.ic_layer3, R.drawable.ic_layer4, R.drawable.ic_layer5};

        public final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(130, 130);

        public Context context;

        public List<SoftReference<Bitmap>> bitmaps;

        public SlotImageAdapter(Context context2) {
            this.context = context2;
            this.bitmaps = new ArrayList<>(5);
            for (int i = 0; i < 5; i++) {
                this.bitmaps.add(new SoftReference<>(loadBitmap(this.layerIds[i])));
            }
        }

        /**
         * Decodes the drawable at full size, scales it to 130×130, and recycles the full-size
         * bitmap to free its memory.
         */
        public final Bitmap loadBitmap(int i) {
            Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), i);
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, 130, 130, true);
            decodeResource.recycle();
            return createScaledBitmap;
        }

        @Override
        public int getItemsCount() {
            // Always 5, one per drawable in layerIds.
            return this.bitmaps.size();
        }

        @Override
        public View getItem(int index) {
            // A soft reference may be cleared under memory pressure. A null result triggers a
            // reload, and the new bitmap is stored again. Each call builds a fresh ImageView.
            Bitmap bitmap = this.bitmaps.get(index).get();
            if (bitmap == null) {
                bitmap = loadBitmap(this.layerIds[index]);
                this.bitmaps.set(index, new SoftReference<>(bitmap));
            }
            ImageView imageView = new ImageView(this.context);
            imageView.setLayoutParams(this.imageParams);
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }
}
