/*
 * Forwards a click to the given activity's back handling, so the button and the back key behave
 * alike.
 */
package util;

import android.app.Activity;
import android.view.View;

/** The exit screen's "no": the same as back there, which returns home. */
public class NoButtonClickListener implements View.OnClickListener {
    public final Activity activity;

    public NoButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Whatever the activity's back handling does, including finishing it, happens here.
        activity.onBackPressed();
    }
}
