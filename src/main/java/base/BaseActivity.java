/*
 * Publishes context into two static fields, so the static helpers work without being handed a
 * screen; a subclass must call through to onCreate and onResume before it uses them.
 */
package base;

import android.app.Activity;
import android.os.Bundle;

import com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.Jocular_Activity_Timer;

import util.AppPrefs;

/**
 * Base of every screen but the splash. Each screen that comes to the front hands the shared
 * helpers what they need of it: AppPrefs the application context, and the wait timer (and with it
 * the interstitial helper) the screen itself.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.context = getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on resume, not on create, so the field follows whichever screen came to the front
        // last.
        Jocular_Activity_Timer.context = this;
    }
}
