package j5;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

/**
 * Stand-in for the in-app update library's listener of the update-info task. The stand-in store
 * has no update, so on hearing that none is available nothing else happens.
 */
public class a_2 {
    public a_2(InAppUpdateManager manager, boolean resume) {
    }

    public void a(boolean updateAvailable) {
    }
}
