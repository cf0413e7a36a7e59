/*
 * Plays the slot screen under Robolectric. One real spin is checked against the match rule and the
 * claim. Forced wheel stops then check every payout case and the refill when turns run out. A
 * forced stop sets each wheel's item and calls the screen's stop listener directly, so no
 * animation runs.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {

    @Test
    public void spinTurnsTheWheelsToTheirDialogAndClaim() {
        Jocular_Activity_MatchMachine machine = start(Jocular_Activity_MatchMachine.class);
        machine.spinButton.performClick();
        // The spin button stays disabled until the result is claimed.
        assertFalse(machine.spinButton.isEnabled());
        idle(7100);

        int[] after = items(machine);
        // Three equal items pay 10, any pair pays 5, and all different pay 0; for example, items
        // 2, 2, 4 pay 5.
        int payout = after[0] == after[1] && after[1] == after[2] ? 10
                : after[0] == after[1] || after[0] == after[2] || after[1] == after[2] ? 5 : 0;
        Dialog dialog = latestDialog();
        assertEquals(payout == 0 ? "Better luck next time!" : "You got " + payout + " coins!", text(dialog, R.id.tvDescription));
        // One turn is spent from the default of 10, and slotCount records one spin.
        assertEquals("9", pref("slot"));
        assertEquals("1", pref("slotCount"));

        click(dialog, R.id.free_btnOk);
        // A losing spin never writes the points key, so it reads null.
        assertEquals(payout == 0 ? null : String.valueOf(payout), pref("point"));
        // The claim started a 1 s wait, whose first tick shows 01 at once.
        assertEquals("Time Left : 01", Jocular_Activity_MatchMachine.timeLeftView.getText().toString());
        assertTrue(machine.spinButton.isEnabled());
        idle(1000);
        assertEquals("Time Left : 00", Jocular_Activity_MatchMachine.timeLeftView.getText().toString());

        machine.onBackPressed();
        assertOpened(Jocular_Activity_Main.class);
    }

    @Test
    public void payoutRuleAndRefill() {
        // Five slot turns make the fifth stop the last one. spin is set to a different number so
        // that the label below shows slot turns, not spin turns.
        putPref("slot", "5");
        putPref("spin", "7");
        Jocular_Activity_MatchMachine machine = start(Jocular_Activity_MatchMachine.class);
        assertEquals("You got 10 coins!", stop(machine, 2, 2, 2));
        assertEquals("You got 5 coins!", stop(machine, 2, 2, 4));
        assertEquals("You got 5 coins!", stop(machine, 2, 4, 2));
        assertEquals("You got 5 coins!", stop(machine, 4, 2, 2));
        // Holds the payout of the latest stop.
        assertEquals(5, machine.coinsWon);
        assertEquals("Better luck next time!", stop(machine, 0, 1, 2));

        // The fifth spin used the last slot: the refill dialog came up over the result.
        assertEquals("0", pref("slot"));
        click(latestDialog(), R.id.free_btnWatch);
        assertAdShownAfterLoader();
        assertEquals("50", pref("point"));
        assertEquals("10", pref("slot"));
        assertEquals("Spin Left : 10", machine.spinLeftView.getText().toString());
    }

    private static int[] items(Jocular_Activity_MatchMachine machine) {
        return new int[]{machine.getWheelView(R.id.free_wheelView1).getCurrentItem(),
                machine.getWheelView(R.id.free_wheelView2).getCurrentItem(),
                machine.getWheelView(R.id.free_wheelView3).getCurrentItem()};
    }

    /** Stops the wheels at the given items and gives the text of the result dialog. */
    private static String stop(Jocular_Activity_MatchMachine machine, int... items) {
        int[] wheels = {R.id.free_wheelView1, R.id.free_wheelView2, R.id.free_wheelView3};
        for (int i = 0; i < 3; i++) {
            machine.getWheelView(wheels[i]).setCurrentItem(items[i]);
        }
        // The index the next dialog will get: the result dialog comes first, even when a refill
        // dialog follows it.
        int shown = ShadowDialog.getShownDialogs().size();
        // Wheel 3's finish stands for all three wheels stopping.
        machine.wheelStopListener.onScrollingFinished(machine.getWheelView(R.id.free_wheelView3));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return text(dialogs.get(shown), R.id.tvDescription);
    }
}
