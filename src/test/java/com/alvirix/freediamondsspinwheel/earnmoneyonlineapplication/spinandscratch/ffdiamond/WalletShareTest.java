/*
 * Tests the wallet's redeem rules and payment form, and the share screen's invite and back paths,
 * under Robolectric. The wallet test sets the balance in preferences before each attempt through
 * redeem and reads the error left on the coins field. The share tests fire Unity Ads load
 * callbacks and back presses, then check which screen starts next, online and offline.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletShareTest {

    @Test
    public void walletRedeemRulesAndPayment() {
        putPref("point", "60000");
        Jocular_Activity_Wallet wallet = start(Jocular_Activity_Wallet.class);
        Dialog loader = latestDialog();
        // The loader opened on start is gone after 500 ms; 60000 coins show as 60.0, a rate of
        // 1000 coins to one rupee.
        idle(500);
        assertFalse(loader.isShowing());
        assertEquals("60000", wallet.pointsText.getText().toString());
        assertEquals("60.0", wallet.rupeesText.getText().toString());

        // A balance under 50000 fails first. With enough coins, any amount but the whole balance
        // fails, including an empty field, and no failed attempt opens a dialog.
        assertEquals("Complete Minimum 50000 Coins", redeem(wallet, "100", "60000"));
        assertEquals("Enter Correct Coins", redeem(wallet, "60000", "50000"));
        assertEquals("Enter Correct Coins", redeem(wallet, "60000", "40000"));
        assertEquals("Enter Correct Coins", redeem(wallet, "60000", ""));
        assertSame(loader, latestDialog());

        // Asking for the whole balance opens the payment dialog; a 5-digit number is refused on
        // its field and the balance stays.
        redeem(wallet, "60000", "60000");
        Dialog payment = latestDialog();
        EditText number = payment.findViewById(R.id.free_edtNumber);
        number.setText("12345");
        click(payment, R.id.free_tvPayment);
        assertEquals("Enter Valid Number", number.getError().toString());
        assertEquals("60000", pref("point"));

        // A 10-digit number pays out: the balance drops to 0, tempPoint holds the negative of the
        // amount, and the main screen opens.
        number.setText("9876543210");
        click(payment, R.id.free_tvPayment);
        assertEquals("0", pref("point"));
        assertEquals("-60000", pref("tempPoint"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Request is successfully submitted"));
        assertOpened(Jocular_Activity_Main.class);
    }

    /** Sets the balance, asks for the coins, taps redeem, and gives the error on the field. */
    private static String redeem(Jocular_Activity_Wallet wallet, String balance, String coins) {
        putPref("point", balance);
        // Clears the previous attempt's error so the result reflects only this tap; null means the
        // tap passed the coin checks.
        wallet.coinsInput.setError(null);
        wallet.coinsInput.setText(coins);
        wallet.redeemButton.performClick();
        return wallet.coinsInput.getError() == null ? null : wallet.coinsInput.getError().toString();
    }

    @Test
    public void shareInvitesAndGoesBackThroughTheAd() {
        Jocular_Activity_Share share = start(Jocular_Activity_Share.class);
        // An ad that fails to load leaves the screen open.
        share.loadListener.onUnityAdsFailedToLoad(share.adUnitId, null, "No fill");
        assertNull(nextStarted());
        assertFalse(share.isFinishing());
        share.inviteButton.performClick();
        // The invite starts a chooser, and the send intent inside it is plain text linking the
        // app's store page by package name.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + share.getPackageName()));

        // Online, back shows a loader and starts nothing until the ad has run; then the main
        // screen opens and this one finishes.
        share.onBackPressed();
        assertTrue(latestDialog().isShowing());
        assertNull(nextStarted());
        assertAdShownAfterLoader();
        assertOpened(Jocular_Activity_Main.class);
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareBackOfflineGoesStraightToTheMenu() {
        Jocular_Activity_Share share = start(Jocular_Activity_Share.class);
        // Offline, back skips both the loader and the ad.
        offline();
        share.onBackPressed();
        assertNull(latestDialog());
        assertOpened(Jocular_Activity_Main.class);
    }
}
