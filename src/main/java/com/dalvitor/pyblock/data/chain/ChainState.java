package com.dalvitor.pyblock.data.chain;

import java.util.Locale;

/**
 * R8 merged: the base of the peer-source states NeutrinoManager.pickPeerSource gives
 * (LocalPeerSource, SyncedState), and the chain state's facade: the lock over the chain-only alert
 * store, whether the on-device chain is synced, and amounts as coins.
 */
public class ChainState {
    public static final ChainState INSTANCE = new ChainState();

    /** Guards the "pyblockb.chainonly.alerts" preferences (BlakeWalletSync, the chain-only switch). */
    public static final Object lock = new Object();

    protected ChainState() {
    }

    /** The on-device node runs and has synced its headers. */
    public static boolean isSynced() {
        return NeutrinoManager.INSTANCE.isReady();
    }

    /** Sats as coins with up to eight decimals, trailing zeros dropped: 150000000 gives "1.5". */
    public static String formatAmount(long sats) {
        long abs = Math.abs(sats);
        String frac = String.format(Locale.ROOT, "%08d", abs % 100_000_000L).replaceAll("0+$", "");
        return (sats < 0 ? "-" : "") + (abs / 100_000_000L) + (frac.isEmpty() ? "" : "." + frac);
    }
}
