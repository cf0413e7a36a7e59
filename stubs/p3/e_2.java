package p3;

/**
 * Stand-in for the Play store's app update manager: the store here has no newer version of the
 * app, so the update info it gives says that no update is available.
 */
public class e_2 {
    public y3.l_2 a() {
        return new y3.l_2(false);
    }
}
