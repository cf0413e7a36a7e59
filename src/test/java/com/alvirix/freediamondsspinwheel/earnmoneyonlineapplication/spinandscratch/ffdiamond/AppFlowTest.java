/*
 * Robolectric checks of the app's chain of screens: the splash timing, the home buttons and back,
 * the exit choices, the thank-you button and every menu entry. Each test reads the started intents
 * in order from the shared queue in Screens, so every started screen must be read before the next
 * one is checked.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * The store page address that both the rate intent and the share intent must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond";

    @Test
    public void splashOpensHomeAfterFiveSeconds() {
        Jocular_SplashActivity splash = Robolectric.buildActivity(Jocular_SplashActivity.class).setup().get();
        // The clock stands still in Robolectric until idled: 4900 ms starts nothing, and the next
        // 100 ms reaches the splash's 5 s.
        idle(4900);
        assertNull(nextStarted());
        idle(100);
        assertOpened(Jocular_HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsAndBack() {
        Jocular_HomeActivity home = start(Jocular_HomeActivity.class);
        home.startButton.performClick();
        assertOpened(Jocular_Activity_Main.class);

        home.rateButton.performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        home.privacyButton.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        home.shareButton.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the store address with a language parameter appended.
        assertEquals(STORE + "&hl=en", send.getStringExtra(Intent.EXTRA_TEXT));

        // Cleared so that only the back press's show log is matched.
        ShadowLog.clear();
        home.onBackPressed();
        // Matched by prefix, whereas the ad check in Screens matches the whole line.
        assertTrue(ShadowLog.getLogsForTag("UnityAds").stream().anyMatch(log -> log.msg.startsWith("show Interstitial_Android")));
        assertOpened(Jocular_Exit_Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitYesEndsOnThankYouThroughTheAd() {
        Jocular_Exit_Activity exit = start(Jocular_Exit_Activity.class);
        exit.findViewById(R.id.yes).performClick();
        // Runs the tasks already due on the main looper before the started screen is checked.
        idle(0);
        assertOpened(ThankyouActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitNoReturnsHome() {
        Jocular_Exit_Activity exit = start(Jocular_Exit_Activity.class);
        exit.noButton.performClick();
        assertOpened(Jocular_HomeActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thankYouOkFinishesTheTask() {
        ThankyouActivity thanks = start(ThankyouActivity.class);
        thanks.findViewById(R.id.ok).performClick();
        // OK has to end the screen itself; no started intent is checked.
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        int[] buttons = {R.id.menuSpin, R.id.menuSlot, R.id.menuScratch, R.id.menuWallet, R.id.menuShare};
        Class<?>[] screens = {Jocular_Activity_Spin.class, Jocular_Activity_MatchMachine.class,
                Jocular_Activity_Scratch.class, Jocular_Activity_Wallet.class, Jocular_Activity_Share.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu for each button, since each click finishes the menu it was made on.
            start(Jocular_Activity_Main.class).findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
