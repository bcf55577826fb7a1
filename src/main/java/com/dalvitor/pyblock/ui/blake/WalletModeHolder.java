/*
 * Keeps the wallet's transfer mode in a process-wide state holder, restored once from shared
 * preferences and written back on each change. Until loadMode runs, the state holds ONCHAIN rather
 * than the stored choice. setMode calls loadMode first, so a later loadMode can never overwrite a
 * newer choice with the stored one. A second state for a pending mode starts out as null.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public abstract class WalletModeHolder {
    /**
     * Set at the end of loadMode; once it is true, later loadMode calls return without reading
     * preferences again.
     */
    public static boolean initialized;
    public static final l4.W_2 _modeState = l4.n_2.b(TransferMode.ONCHAIN);
    public static final l4.H_2 modeFlow = new l4.H_2(WalletModeHolder._modeState);
    public static final l4.W_2 _pendingMode = l4.n_2.b(null);
    public static final l4.H_2 pendingModeFlow = new l4.H_2(WalletModeHolder._pendingMode);

    /** One-time restore from shared preferences, defaulting to on-chain. Safe to call each time; it
     * only reads prefs the first time. */
    public static void loadMode(Context ctx) {
        if (initialized) {
            return;
        }
        ctx.getApplicationContext();
        Object stored;
        try {
            stored = ctx.getSharedPreferences("pyblockb.wallet", 0).getString("pyblockb.wallet.mode", null);
        } catch (Throwable th) {
            stored = a.a_2.q(th);
        }
        // A failed read arrives as an I3.m_2 wrapper from a.a_2.q and is treated like a missing
        // value, so key becomes null.
        String key = (String) (stored instanceof I3.m_2 ? null : stored);
        P3.b_2 entries = TransferMode.entries;
        I3.s_2 it2 = new I3.s_2(4, entries);
        Object it;
        // Searches TransferMode.entries linearly for the first entry whose storageKey equals key;
        // a null or unknown key leaves it null after the last entry.
        do {
            if (!it2.hasNext()) {
                it = null;
                break;
            }
            it = it2.next();
        } while (!((TransferMode) it).storageKey.equals(key));
        TransferMode findByKey = (TransferMode) it;
        // A missing, unknown or unreadable stored value falls back to ONCHAIN.
        TransferMode mode = findByKey == null ? TransferMode.ONCHAIN : findByKey;
        l4.W_2 state = _modeState;
        state.k(null, mode);
        initialized = true;
    }

    /**
     * Switch and persist the mode.
     */
    public static void setMode(Context ctx, TransferMode m) {
        loadMode(ctx);
        l4.W_2 state = _modeState;
        // Selecting the current mode again changes nothing and skips the preferences write.
        if (state.getValue() == m) {
            return;
        }
        // The in-memory state changes before the value is persisted, so if the write throws, the
        // error is swallowed and the new mode is not stored for the next loadMode.
        state.k(null, m);
        try {
            ctx.getSharedPreferences("pyblockb.wallet", 0).edit().putString("pyblockb.wallet.mode", m.storageKey).apply();
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }
}
