/*
 * A CountDownTimer whose ticks write the whole seconds left into a label and raise a static flag,
 * and whose finish lowers the flag.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * The games' wait timer. While it runs, isRunning is true and the "Time Left" label of the screen
 * that started it counts down; the spin gates let a spin through only at "Time Left : 00".
 */
public class Jocular_Activity_Timer extends CountDownTimer {
    /** The screen in front, handed in by BaseActivity. */
    public static Context context;
    public static boolean isRunning = false;
    public final TextView timeLeftView;

    public Jocular_Activity_Timer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // Finds the label once, in the static context's screen, so the timer must be built while
        // that screen is in front.
        this.timeLeftView = ((Activity) context).findViewById(R.id.free_tvTimeLeft);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The flag rises on the first tick, not at start, so it reads false until the looper has
        // run that tick.
        isRunning = true;
        // Integer division floors, so 1999 ms left shows Time Left : 01.
        timeLeftView.setText(String.format(Locale.US, "Time Left : %02d", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        isRunning = false;
        timeLeftView.setText("Time Left : 00");
    }
}
