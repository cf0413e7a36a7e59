package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Stand-in for the in-app update library, which needs the Play store. It keeps the settings that
 * home gives it and asks the stand-in store (AppUpdateManager), which has no newer version.
 */
public class InAppUpdateManager {
    /** The shared manager, made by a home screen when there is none. */
    public static InAppUpdateManager instance;
    /** The store's update manager. */
    public AppUpdateManager appUpdateManager;
    /** The message and the action of the bar shown once an update has been downloaded. */
    public String snackBarMessage;
    public String snackBarAction;
    /** The update mode. */
    public int mode;
    /** Whether an update that was under way resumes. */
    public boolean resumeUpdates;
    /** The screen that hears of updates. */
    public InAppUpdateHandler handler;

    /**
     * Ignores the activity and request code; the real library keeps them to launch the Play update
     * flow.
     */
    public InAppUpdateManager(Activity activity, int requestCode) {
        this.appUpdateManager = new AppUpdateManager();
    }

    /** Applies the bar's texts; with no update ever downloaded here, no bar is shown. */
    public void setupSnackbar() {
    }

    /** What a screen that hears of updates implements. */
    public interface InAppUpdateHandler {
    }

    /**
     * Hears the store's update info. The stand-in store has no update, so on hearing that none is
     * available nothing else happens.
     */
    public static class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
        public UpdateInfoListener(InAppUpdateManager manager, boolean startUpdate) {
        }

        @Override
        public void onSuccess(AppUpdateInfo info) {
        }
    }
}
