/*
 * Shows the coin balance with its rupee equivalent and lets the user redeem the whole balance once
 * it reaches 50000 coins. The redeem click is validated in onClick against the stored points and
 * then opens a payment dialog. That dialog checks for a ten-character number, subtracts the amount
 * from both the "point" and "tempPoint" values, shows a toast and returns to the main screen. An
 * interstitial is loaded and shown on creation.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import base.BaseActivity;
import util.AppPrefs;

public class Jocular_Activity_Wallet extends BaseActivity implements View.OnClickListener {

    public TextView redeemButton, rupeesText, pointsText;
    public EditText coinsInput;
    public Activity activity;
    
    public String adUnitId = "Interstitial_Android";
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
        startActivity(new Intent(Jocular_Activity_Wallet.this, Jocular_Activity_Main.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jocular_wallet);
        UnityAds.load(adUnitId, loadListener);
        // After 500 ms on the main thread the loader is dismissed and the interstitial is shown.
        InterstitialHelper.showAfterLoader(this, adUnitId, showListener);
        activity = this;

        AppPrefs.setupHeader(this, getResources().getString(R.string.withdraw));

        pointsText = findViewById(R.id.free_tvPoint);
        rupeesText = findViewById(R.id.free_tvRupee);
        coinsInput = findViewById(R.id.free_edtCoins);
        redeemButton = findViewById(R.id.free_btnRedeem);

        pointsText.setText(AppPrefs.getPoints());
        // Rupees are points divided by 1000, so 50000 points show as 50.0. A non-numeric points
        // string would throw here, since nothing catches it.
        double rupees = (Double.parseDouble(AppPrefs.getPoints())/1000);
        rupeesText.setText(String.valueOf(rupees));

        // The activity itself is the click listener, and onClick filters on the redeem button's
        // id.
        redeemButton.setOnClickListener(Jocular_Activity_Wallet.this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.free_btnRedeem) {
            try {
                AppPrefs.animateClick(redeemButton);
                // Empty or non-numeric input throws NumberFormatException, which shows the field
                // error.
                int point = Integer.valueOf(AppPrefs.getPoints());
                int requestPoint = Integer.valueOf(coinsInput.getText().toString());
                // Checks run in order: balance of at least 50000, then request of at least 50000,
                // then request equal to the full balance. A balance of 60000 with a request of
                // 50000 still gets "Enter Correct Coins", because partial redemption is refused.
                if (point < 50000) {
                    coinsInput.setError("Complete Minimum 50000 Coins");
                } else if (requestPoint < 50000) {
                    coinsInput.setError("Enter Correct Coins");
                } else {
                    if (point == requestPoint) {
                        showPaymentDialog(point);
                    } else {
                        coinsInput.setError("Enter Correct Coins");
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                coinsInput.setError("Enter Correct Coins");
            }
        }
    }

    /**
     * Opens the number-entry dialog for redeeming the given amount; no points change until its
     * payment button passes validation.
     */
    public final void showPaymentDialog(int point) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.walletentry_activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so backing out of the dialog leaves all point values untouched.
        dialog.setCancelable(true);
        dialog.show();

        EditText edtNumber = dialog.findViewById(R.id.free_edtNumber);
        TextView payment = dialog.findViewById(R.id.free_tvPayment);
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtNumber.getText() == null) {
                    edtNumber.setError("Enter Details");
                } else if (edtNumber.getText().length() < 10 || edtNumber.getText().length() > 10) {
                    edtNumber.setError("Enter Valid Number");
                } else {
                    // Subtracts the redeemed amount from "point" and separately from "tempPoint",
                    // which defaults to "0". With equal values both become 0.
                    int totalPoint = Integer.parseInt(AppPrefs.getPoints()) - point;
                    AppPrefs.putString("point", String.valueOf(totalPoint));

                    int totalTempPoint = Integer.parseInt(AppPrefs.getPrefs().getString("tempPoint", "0")) - point;
                    AppPrefs.putString("tempPoint", String.valueOf(totalTempPoint));

                    Toast.makeText(activity, "Your Request is successfully submitted. you got payment in 72 hours.", Toast.LENGTH_LONG).show();
                    // Unlike onCreate, this shows the balance with a " Coins" suffix, just before
                    // the screen is left.
                    pointsText.setText(AppPrefs.getPoints() +" Coins " );
                    AppPrefs.setupHeader(Jocular_Activity_Wallet.this, getResources().getString(R.string.withdraw));
                    dialog.dismiss();
                    // Goes to the main activity and finishes this one, the same as pressing back.
                    onBackPressed();
                }
            }
        });
    }
}
