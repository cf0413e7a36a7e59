package y3;

import java.util.concurrent.Executor;

/** Stand-in for the Play store's update-info task: it holds whether an update is available. */
public class l_2 {
    public final boolean updateAvailable;

    public l_2(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    /** Hands the answer to the listener on the executor. */
    public void c(Executor executor, j5.a_2 listener) {
        executor.execute(() -> listener.a(updateAvailable));
    }
}
