package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

/**
 * Stand-in for the in-app update library, which needs the Play store. It keeps the settings that
 * home gives it and asks the stand-in store (p3.e_2), which has no newer version.
 */
public class InAppUpdateManager {
    /** The shared manager, made by a home screen when there is none. */
    public static InAppUpdateManager l;
    /** The store's update manager. */
    public Object b;
    /** The message and the action of the bar shown once an update has been downloaded. */
    public String d;
    public String e;
    /** The update mode. */
    public int f;
    /** Whether an update that was under way resumes. */
    public boolean g;
    /** The screen that hears of updates. */
    public c h;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.b = new p3.e_2();
    }

    /** Applies the bar's texts; with no update ever downloaded here, no bar is shown. */
    public void j() {
    }

    /** What a screen that hears of updates implements. */
    public interface c {
    }
}
