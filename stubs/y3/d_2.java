package y3;

import java.util.concurrent.Executor;

/** Stand-in for the Play store's task executors: a runs the task's listener on the calling (main) thread. */
public class d_2 {
    public static final Executor a = Runnable::run;
}
