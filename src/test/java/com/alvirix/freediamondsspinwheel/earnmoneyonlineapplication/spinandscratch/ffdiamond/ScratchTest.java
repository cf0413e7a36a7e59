/*
 * Drives the scratch screen under Robolectric with synthetic finger drags. It checks the prize
 * dialog, the stored turns and points, the card's reset and the refill prompt online and offline.
 * It also checks that a second screen's card survives the first screen being destroyed. The card
 * and buttons are read from static fields of Jocular_Activity_Scratch, so the tests read them from
 * the screen built last.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {

    @Test
    public void scratchingTheCardPaysItsPrize() {
        // One turn left, so this scratch uses the last one and the stored count drops to 0.
        putPref("scratch", "1");
        Jocular_Activity_Scratch scratch = start(Jocular_Activity_Scratch.class);
        int prize = scratch.randomPoints;
        Jocular_Activity_ScratchView card = Jocular_Activity_Scratch.scratchCardView;

        // A short stroke clears too little; lifting the finger gives nothing yet.
        drag(card, 0.5f, 0.5f, 0.5f);
        assertNull(latestDialog());

        // Five alternating rows across the whole width clear enough of the card to reveal the
        // prize.
        drag(card, 0.1f, 0.3f, 0.5f, 0.7f, 0.9f);
        Dialog dialog = latestDialog();
        assertEquals("You got " + prize + " coins!", text(dialog, R.id.tvDescription));
        assertEquals("0", pref("scratch"));
        // Each finished scratch is also counted, as iii3 in the reqflow3 preferences.
        assertEquals(1, scratch.getSharedPreferences("reqflow3", 0).getInt("iii3", 0));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, Jocular_Activity_Scratch.watchButton.getVisibility());
        // The card is covered again: nothing of the new one is scratched.
        assertTrue(card.scratchBitmap.getPixel(card.getWidth() / 2, card.getHeight() / 2) != 0);

        click(dialog, R.id.free_btnOk);
        // No points were stored before, so the total equals the prize.
        assertEquals(String.valueOf(prize), pref("point"));
        assertFalse(dialog.isShowing());
        // Lets a second of posted work run before the back press.
        idle(1000);

        scratch.onBackPressed();
        assertOpened(Jocular_Activity_Main.class);
    }

    @Test
    public void aClosedCardLeavesTheOtherWorking() {
        putPref("scratch", "1");
        // Built first, so the second start below overwrites the static card field; destroying this
        // screen must not touch the card the second screen owns.
        ActivityController<Jocular_Activity_Scratch> closed = Robolectric.buildActivity(Jocular_Activity_Scratch.class).setup();
        int prize = start(Jocular_Activity_Scratch.class).randomPoints;
        closed.pause().stop().destroy();
        drag(Jocular_Activity_Scratch.scratchCardView, 0.1f, 0.3f, 0.5f, 0.7f, 0.9f);
        assertEquals("You got " + prize + " coins!", text(latestDialog(), R.id.tvDescription));
    }

    /** One finger drag across the card along the given rows (fractions of its height). */
    private static void drag(View card, float... rows) {
        long now = SystemClock.uptimeMillis();
        float w = card.getWidth();
        float h = card.getHeight();
        // Down at the left edge of the first row.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, rows[0] * h, 0));
        for (int row = 0; row < rows.length; row++) {
            for (int step = 0; step <= 20; step++) {
                // Even rows run left to right and odd rows right to left, in 21 steps of w/20: on
                // a 400 px card, x goes 0, 20, ... 400 and back.
                float x = (row % 2 == 0 ? step : 20 - step) * w / 20;
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, rows[row] * h, 0));
            }
        }
        // Up where the last row ended: at the right edge after an odd number of rows, at the left
        // edge after an even number.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rows.length % 2 == 0 ? 0 : w, rows[rows.length - 1] * h, 0));
    }

    @Test
    public void watchPromptOnlineAndOffline() {
        // No turns left, so the card starts hidden and the watch button is the only way to refill.
        putPref("scratch", "0");
        Jocular_Activity_Scratch scratch = start(Jocular_Activity_Scratch.class);
        assertEquals(View.GONE, Jocular_Activity_Scratch.scratchCardView.getVisibility());
        Jocular_Activity_Scratch.watchButton.performClick();
        assertAdShownAfterLoader();
        assertEquals("50", pref("point"));
        assertEquals("10", pref("scratch"));
        assertEquals("Scratch Left : 10", scratch.scratchLeftView.getText().toString());
        assertEquals(View.VISIBLE, Jocular_Activity_Scratch.scratchCardView.getVisibility());
        assertEquals(View.GONE, Jocular_Activity_Scratch.messageLayout.getVisibility());

        putPref("scratch", "0");
        scratch = start(Jocular_Activity_Scratch.class);
        // With no active network, the watch click only shows a toast and changes nothing.
        offline();
        Jocular_Activity_Scratch.watchButton.performClick();
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("50", pref("point"));
        assertEquals(View.VISIBLE, Jocular_Activity_Scratch.watchButton.getVisibility());
        assertEquals(View.GONE, Jocular_Activity_Scratch.scratchCardView.getVisibility());
    }
}
