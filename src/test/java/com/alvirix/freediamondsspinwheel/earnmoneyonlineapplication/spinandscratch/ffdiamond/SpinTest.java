/*
 * Drives the spin screen under Robolectric through the Screens helpers, which start screens, read
 * and write app preferences, tap dialog buttons and let time pass with idle. One test spins once
 * and checks that the coins paid match the sector where the wheel stopped, then goes back to the
 * main screen. The other covers the refill dialog shown when no spins are left, both online and
 * offline, and the wait alert shown while the timer runs. Each step waits for dialogs, timers and
 * ad callbacks to settle before it asserts.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    @Test
    public void spinPaysTheSectorWhereTheWheelStopped() {
        Jocular_Activity_Spin spin = start(Jocular_Activity_Spin.class);
        spin.spinButton.performClick();
        assertFalse(spin.spinButton.isEnabled());
        // Lets the spin run out before the result is read; until then the button stays disabled.
        idle(7100);

        // Sectors are 30 degrees wide from 15 degrees on, counted against the rotation; the
        // first 15 degrees belong to the last sector, "01".
        int angle = 360 - spin.targetRotation % 360;
        // Example: a targetRotation of 1000 leaves 280, so angle is 80 and the prize is
        // rewardArray[(80 - 15) / 30], index 2. One of 710 leaves 350, so angle is 10 and the
        // prize is 1.
        int prize = angle < 15 ? 1 : Integer.parseInt(Jocular_Activity_Spin.rewardArray[(angle - 15) / 30]);
        Dialog dialog = latestDialog();
        assertEquals("You got " + prize + " coins!", text(dialog, R.id.tvDescription));
        // One spin leaves 9 in spin and adds 1 to both spinCount and the iii count in the reqflow
        // file.
        assertEquals("9", pref("spin"));
        assertEquals("1", pref("spinCount"));
        assertEquals(1, spin.getSharedPreferences("reqflow", 0).getInt("iii", 0));

        // After OK the prize shows in the stored balance and the header, the dialog closes and the
        // wheel can spin again.
        click(dialog, R.id.free_btnOk);
        assertEquals(String.valueOf(prize), pref("point"));
        assertEquals(String.valueOf(prize), ((TextView) spin.findViewById(R.id.tvHeaderPoints)).getText().toString());
        assertFalse(dialog.isShowing());
        assertTrue(spin.spinButton.isEnabled());

        spin.onBackPressed();
        assertOpened(Jocular_Activity_Main.class);
        idle(1000);
    }

    @Test
    public void refillDialogOnlineAndOfflineAndTheWaitAlert() {
        // With no spins left, a tap opens the refill dialog; watching the ad there adds 50 coins
        // and sets 10 spins.
        putPref("spin", "0");
        Jocular_Activity_Spin spin = start(Jocular_Activity_Spin.class);
        spin.spinButton.performClick();
        click(latestDialog(), R.id.free_btnWatch);
        assertAdShownAfterLoader();
        assertEquals("50", pref("point"));
        assertEquals("Spin Left : 10", spin.spinLeftText.getText().toString());

        putPref("spin", "0");
        // Offline, the same path only shows a toast, and coins and spins stay as they were.
        offline();
        spin.spinButton.performClick();
        click(latestDialog(), R.id.free_btnWatch);
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("50", pref("point"));
        assertEquals("0", pref("spin"));

        // While the wait timer runs, a tap gives the wait alert instead of a spin.
        putPref("spin", "5");
        // A timer of 1000 ms that ticks every 1000 ms; its first tick shows 01, and its finish
        // shows 00 and clears isRunning, both through static fields.
        new Jocular_Activity_Timer(1000L, 1000L).start();
        idle(0);
        assertTrue(Jocular_Activity_Timer.isRunning);
        assertEquals("Time Left : 01", Jocular_Activity_Spin.timeLeftText.getText().toString());
        spin.spinButton.performClick();
        assertEquals("Wait", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(spin.spinButton.isEnabled());
        idle(1000);
        assertFalse(Jocular_Activity_Timer.isRunning);
        assertEquals("Time Left : 00", Jocular_Activity_Spin.timeLeftText.getText().toString());
    }
}
