package com.google.android.play.core.appupdate;

/** Stand-in for the Play store's update info: the stand-in store has no update to tell of. */
public class AppUpdateInfo {
}
