/*
 * Holds a process-wide state created as null and a preferences slot that starts unset.
 */
package app.account;

import android.content.SharedPreferences;

import v0.O_2;
import v0.c0_2;

public abstract class PrivacyPrefs {
    public static final c0_2 state;
    public static SharedPreferences prefs;

    static {
        state = v0.d_2.P(null, O_2.D);
    }
}
