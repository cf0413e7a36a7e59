package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for the Play store's app update manager: the store here has no newer version of the
 * app, so the update info it gives says that no update is available.
 */
public class AppUpdateManager {
    /**
     * Answers at once; Play Core asks the Play Store.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo());
    }
}
