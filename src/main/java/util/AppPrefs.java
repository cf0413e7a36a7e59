/*
 * Reads and writes the game's counters through SharedPreferences, fetched fresh from the static
 * context on each call. It also holds small UI helpers for headers, alerts, a press animation,
 * sounds and spent buttons. addPoints is the only read-modify-write here.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond.R;

/**
 * Static helpers over one SharedPreferences file. Every value is kept as a decimal string: the
 * points under "point", and the turns left on each game under "spin", "slot" and "scratch".
 */
public class AppPrefs {
    /** The application context, handed in by BaseActivity. */
    public static Context context;

    public static SharedPreferences getPrefs() {
        // Throws NullPointerException until BaseActivity has set context.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // read straight after sees the new value.
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getPoints() {
        return getPrefs().getString("point", "0");
    }

    public static void addPoints(int points) {
        // A stored 40 plus 10 stores 50; a stored value that is not an integer makes parseInt
        // throw.
        putString("point", String.valueOf(Integer.parseInt(getPoints()) + points));
    }

    // A game with no value stored yet starts with the refill value of 10 turns.
    public static String getSpinLeft() {
        return getPrefs().getString("spin", "10");
    }

    public static String getSlotLeft() {
        return getPrefs().getString("slot", "10");
    }

    public static String getScratchLeft() {
        return getPrefs().getString("scratch", "10");
    }

    /** Fills the header of the screen's layout with its title and the points. */
    public static void setupHeader(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tvHeaderTitle)).setText(title);
        ((TextView) activity.findViewById(R.id.tvHeaderPoints)).setText(getPoints());
    }

    public static void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /** A short press: the view shrinks a little and comes back. */
    public static void animateClick(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // One repeat in reverse: 100 ms down to 90 percent about the centre, then 100 ms back.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void playSound(int rawId) {
        // create returns null when the sound cannot be played.
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player != null) {
            // Each player frees itself when its sound ends, so overlapping sounds each get their
            // own player.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /** Marks a dialog's button used: a second tap gives nothing. */
    public static void updateView(TextView textView) {
        // Disabled as well as unlinked, so the view takes no further clicks.
        textView.setOnClickListener(null);
        textView.setEnabled(false);
    }
}
