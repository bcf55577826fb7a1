/*
 * Holds process-wide ixderex state: a SharedPreferences slot, a TxBuilder2 kept as stateLock, and
 * a flag created with Boolean.FALSE whose value isEnabled reads.
 */
package app.ixderex;

import android.content.SharedPreferences;

import app.tx.TxBuilder2;

public abstract class IxdeRexFlags {
    public static SharedPreferences prefs;
    public static final TxBuilder2 stateLock = new TxBuilder2();
    public static final v0.c0_2 enabledFlag;

    static {
        enabledFlag = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
    }

    public static boolean isEnabled() {
        return ((Boolean) enabledFlag.getValue()).booleanValue();
    }
}
