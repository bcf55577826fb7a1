package app.warm;

import android.content.Context;

import app.account.SecurePrefsStore;

import java.util.List;

import I3.k_2;
import kotlin.jvm.functions.Function0;

/**
 * PyBlockApp's "securePrefsWarm" thread: opens each encrypted store of prefsFiles (name, legacy
 * name) once, so the first screen finds it cached, then runs the callback. A store that fails to
 * open is skipped.
 */
public final class PrefsWarmTask implements Runnable {
    private final List<k_2> prefsFiles;
    private final Function0<?> callback;
    private final Context context;

    public PrefsWarmTask(List prefsFiles, Function0 callback, Context context, int kind) {
        this.prefsFiles = prefsFiles;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        for (k_2 file : prefsFiles) {
            try {
                SecurePrefsStore.getEncryptedPrefs(context, (String) file.b, (String) file.n, false);
            } catch (Throwable ignored) {
            }
        }
        callback.invoke();
    }
}
