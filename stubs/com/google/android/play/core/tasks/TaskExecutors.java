package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Stand-in for the Play store's task executors: MAIN_THREAD runs the listener on the calling (main) thread. */
public class TaskExecutors {
    /**
     * Runs inline; Play Core's posts to the main thread.
     */
    public static final Executor MAIN_THREAD = Runnable::run;
}
