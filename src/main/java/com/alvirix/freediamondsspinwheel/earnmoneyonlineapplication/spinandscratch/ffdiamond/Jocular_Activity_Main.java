/*
 * Wires five menu buttons through one helper that starts the target screen and then finishes the
 * menu.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * The menu: a button for each game, the wallet and the share screen. Those screens come back here
 * by starting a new menu, so this one finishes when it opens them.
 */
public class Jocular_Activity_Main extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jocular_main);
        opens(R.id.menuSpin, Jocular_Activity_Spin.class);
        opens(R.id.menuSlot, Jocular_Activity_MatchMachine.class);
        opens(R.id.menuScratch, Jocular_Activity_Scratch.class);
        opens(R.id.menuWallet, Jocular_Activity_Wallet.class);
        opens(R.id.menuShare, Jocular_Activity_Share.class);
    }

    /**
     * Every button id must be in the jocular_main layout; findViewById would give null otherwise,
     * and setting the listener would throw.
     */
    public void opens(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(view -> {
            startActivity(new Intent(this, screen));
            // Finishing after the start leaves no menu below the new screen; the player returns by
            // starting a fresh one.
            finish();
        });
    }
}
