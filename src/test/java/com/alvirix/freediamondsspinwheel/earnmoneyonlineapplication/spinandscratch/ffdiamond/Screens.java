/*
 * Static test helpers shared by the screen tests. They build activities, advance Robolectric's
 * paused main looper, cut the network, read and write the preference file AppPrefs uses, and read
 * dialogs and started intents.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** What the screen tests share: starting a screen, letting time pass, reading dialogs. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, post-create, resume and visible, so BaseActivity has set both
        // static contexts before the test acts.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes getActiveNetworkInfo return null for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** After the 500 ms loader, the interstitial is shown. */
    static void assertAdShownAfterLoader() {
        ShadowLog.clear();
        // Exactly the loader's 500 ms, so the delayed show runs and no later task does.
        idle(500);
        assertTrue(ShadowLog.getLogsForTag("UnityAds").stream().anyMatch(log -> log.msg.equals("show Interstitial_Android")));
    }

    static void putPref(String key, String value) {
        // commit writes before it returns, so the screen started next reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    static String pref(String key) {
        // Gives null when the key was never written, unlike AppPrefs' defaults of 0 and 10, so a
        // test can tell an unset value from zero.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString(key, null);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work the click posted, such as a timer's first tick.
        idle(0);
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns, so started screens are read once, oldest first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpened(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
