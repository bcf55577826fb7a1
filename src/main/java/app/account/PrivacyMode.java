/*
 * Keeps a process-wide blur switch that masks sensitive text, held in the observable blurState and
 * saved under the key "on" in a private preferences file. toggleBlur loads the saved value on its
 * first call, flips and saves the switch, and starts a BackgroundTask on a new thread.
 */
package app.account;

import app.canary.BackgroundTask;

import android.content.Context;
import android.content.SharedPreferences;

import v0.O_2;
import v0.c0_2;

public abstract class PrivacyMode {
    public static final c0_2 blurState;
    /**
     * Null until the first toggleBlur; until then isBlurred reports false, whatever value is
     * saved.
     */
    public static SharedPreferences prefs;

    static {
        blurState = v0.d_2.P(Boolean.FALSE, O_2.D);
    }

    public static boolean isBlurred() {
        return ((Boolean)blurState.getValue()).booleanValue();
    }

    public static String maskText(String str) {
        X3.j_2.f("text", str);
        // The mask is always three bullet characters, whatever the input length.
        return isBlurred() ? "\u2022\u2022\u2022" : str;
    }

    public static void toggleBlur(Context ctx) {
        X3.j_2.f("ctx", ctx);
        // Taken before the saved value is loaded below.
        boolean newState = !isBlurred();
        if (PrivacyMode.prefs == null) {
            PrivacyMode.prefs = (PrivacyMode.prefs = ctx.getApplicationContext().getSharedPreferences("pyblock.street", 0));
            blurState.setValue(PrivacyMode.prefs.getBoolean("on", false));
        }
        // If the value now held already equals newState, nothing is written and no task starts.
        // apply() saves without blocking the caller.
        if (newState != isBlurred()) {
            blurState.setValue(newState);
            if (PrivacyMode.prefs != null) {
                SharedPreferences.Editor edit = PrivacyMode.prefs.edit();
                if (edit != null) {
                    SharedPreferences.Editor putBoolean = edit.putBoolean("on", newState);
                    if (putBoolean != null) {
                        putBoolean.apply();
                    }
                }
            }
            Context applicationContext = ctx.getApplicationContext();
            // A new thread is started for each toggle that changes the value.
            new Thread(new BackgroundTask(applicationContext, 1)).start();
        }
    }
}
