/*
 * Process-wide holder for the ixderex preference store, the reservations store built on it and a
 * set of session ids marked pending. Both stores are created lazily with double-checked locking on
 * INSTANCE and then shared by every caller. The pending-id methods are static synchronized, so
 * they lock the class object, a different monitor from the one the stores use.
 */
package app.ixderex;

import android.content.Context;
import android.content.SharedPreferences;

public final class IxdeRexStore {
    public static final IxdeRexStore INSTANCE = new IxdeRexStore();
    /**
     * volatile so the unlocked first read in getPrefs sees a fully built store once another thread
     * has published it.
     */
    public static volatile WebPushKeyStore prefs;

    public static synchronized boolean markPending(String id) {
        X3.j_2.f("id", id);
        return ScriptSetStore.scriptKeys.add(id);
    }

    public static synchronized void clearPending(String id) {
        X3.j_2.f("id", id);
        ScriptSetStore.scriptKeys.remove(id);
    }

    /** Whether the session is still marked pending. */
    public static synchronized boolean isPending(String id) {
        return ScriptSetStore.scriptKeys.contains(id);
    }

    public WebPushKeyStore getPrefs(Context context) {
        X3.j_2.f("ctx", context);
        WebPushKeyStore store = prefs;
        if (store == null) {
            synchronized (this) {
                store = prefs;
                if (store == null) {
                    // The application context keeps the store from holding a shorter-lived
                    // context, and mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("pyblockb.ixderex", 0);
                    X3.j_2.e("getSharedPreferences(...)", sharedPreferences);
                    store = new WebPushKeyStore(sharedPreferences);
                    prefs = store;
                }
            }
        }
        return store;
    }

    public SessionStore getReservations(Context context) {
        X3.j_2.f("ctx", context);
        SessionStore store = SessionStore.instance;
        if (store == null) {
            synchronized (this) {
                store = SessionStore.instance;
                if (store == null) {
                    // Built on the shared preference store, so the preference store is created
                    // first if needed.
                    store = new SessionStore(INSTANCE.getPrefs(context), "pyblockb.ixderex.reservations.v1");
                    SessionStore.instance = store;
                }
            }
        }
        return store;
    }
}
