/*
 * Click handler for a match-machine dialog: on each tap it may show an interstitial, starts a new
 * Jocular_Activity_Timer, refreshes the text view through AppPrefs and then closes the dialog.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import util.AppPrefs;

public class TimerTickClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Jocular_Activity_MatchMachine machine;
    public final TextView textView;

    public TimerTickClickListener(Jocular_Activity_MatchMachine machine, TextView textView, AlertDialog alertDialog) {
        this.machine = machine;
        this.textView = textView;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.machine.playCount % 1 == 0 &&
                this.machine.isOnline()) {
            // The ad is requested only while the machine reports being online, and the machine's
            // own show listener is passed so ad callbacks reach that screen.
            InterstitialHelper.showAfterLoader(machine, machine.interstitialAdId, machine.showListener);
        }
        new Jocular_Activity_Timer(1000L, 1000L).start();

        AppPrefs.updateView(this.textView);
        // The dialog is dismissed only after the text view is refreshed.
        this.dialog.dismiss();
    }
}
