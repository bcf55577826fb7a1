/*
 * Keeps the miner address in a process-wide state flow backed by the "address" key of the
 * "pyblockb.miner" preferences file. loadAddress reads the file at most once per process, guarded
 * by the loaded flag, and saveAddress updates the flow and, unless SpaceRegistry.disabled() is
 * true, the file too.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.canary.SpaceRegistry;
import app.canary.TxBroadcastGate;

public abstract class MinerAddressStore {
    public static volatile boolean loaded;
    public static final l4.W_2 addressState = l4.n_2.b("");
    public static final l4.H_2 addressFlow = new l4.H_2(addressState);

    public static void loadAddress(Context context) {
        X3.j_2.f("ctx", context);
        // Once a load or a save has run, later loads return at once, so a read from disk can't
        // overwrite a value saved earlier.
        if (loaded) {
            return;
        }
        l4.W_2 stateFlow = addressState;
        String string = context.getSharedPreferences("pyblockb.miner", 0).getString("address", "");
        // A missing key yields the empty string, which is also the flow's starting value.
        if (string == null) {
            string = "";
        }
        stateFlow.getClass();
        stateFlow.k(null, string);
        loaded = true;
    }

    public static void saveAddress(Context context, String str) {
        X3.j_2.f("ctx", context);
        X3.j_2.f("a", str);
        TxBroadcastGate txBroadcastGate = TxBroadcastGate.INSTANCE;
        // When disabled, the new address still reaches the flow but isn't written to disk, so it
        // is gone after the process restarts.
        if (!SpaceRegistry.disabled()) {
            context.getSharedPreferences("pyblockb.miner", 0).edit().putString("address", str).apply();
        }
        l4.W_2 stateFlow = addressState;
        stateFlow.getClass();
        stateFlow.k(null, str);
        // Setting loaded here stops a later loadAddress from replacing the saved value with what
        // is on disk.
        loaded = true;
    }
}
