/*
 * Reads the prize, ad unit, show listener and network check from the spin screen; the header
 * refresh must follow addPoints so that it shows the new total.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import util.AppPrefs;

/**
 * The lucky spin's "Add To Wallet": online, the interstitial and the prize added to the points;
 * offline, a toast and nothing added. Either way the wait timer starts and the dialog closes.
 */
public class WalletAddClickListener implements View.OnClickListener {
    public final Jocular_Activity_Spin spin;
    public final TextView okButton;
    public final AlertDialog dialog;

    public WalletAddClickListener(Jocular_Activity_Spin spin, TextView okButton, AlertDialog dialog) {
        this.spin = spin;
        this.okButton = okButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (Jocular_Activity_Spin.isNetworkAvailable(spin)) {
            // The ad comes 500 ms later, after the loader; the points below are added at once, not
            // after the ad.
            InterstitialHelper.showAfterLoader(spin, spin.adUnitId, spin.showListener);
            AppPrefs.addPoints(spin.winningValue);
            AppPrefs.setupHeader(spin, spin.getResources().getString(R.string.luckySpinner));
        } else {
            Toast.makeText(spin, "Please Check Your Internet", Toast.LENGTH_LONG).show();
        }
        // Built here, so the timer finds its label in the spin screen, which must be the one in
        // front.
        new Jocular_Activity_Timer(1000L, 1000L).start();
        AppPrefs.updateView(okButton);
        dialog.dismiss();
    }
}
