package app.vault;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Tracks which wallets the user confirmed the seed backup of, persisted in
// SharedPreferences and published through a state flow.
public abstract class BackupState {
    public static final l4.W_2 backedUpState = l4.n_2.b(J3.w_2.b);

    public static final l4.H_2 backedUpFlow = new l4.H_2(backedUpState);
    public static SharedPreferences prefs;

    /**
     * Loads at most once: after prefs is set, later calls return early, so the state flow is
     * seeded from disk only on the first call.
     */
    public static void loadBackedUp(Context ctx) {
        X3.j_2.f("ctx", ctx);
        if (prefs != null) return;
        // The application context is used because prefs is kept in a static field.
        SharedPreferences p = ctx.getApplicationContext()
                .getSharedPreferences("pyblockb.backup.v1", Context.MODE_PRIVATE);
        prefs = p;
        Set empty = J3.w_2.b;
        Set<String> raw = p.getStringSet("backedUp", empty);
        Set ids = raw != null ? J3.m_2.i1(raw) : empty;
        l4.W_2 state = backedUpState;
        state.getClass();
        state.k(null, ids);
    }

    public static void markBackedUp(Context ctx, ArrayList ids) {
        X3.j_2.f("ctx", ctx);
        // Loading first makes the merge below start from the persisted set rather than the initial
        // empty state.
        loadBackedUp(ctx);
        l4.W_2 state = backedUpState;
        LinkedHashSet merged = J3.H_2.g0((Set) state.getValue(), ids);
        // When nothing new was added, both the state update and the disk write are skipped.
        if (merged.equals(state.getValue())) return;
        state.getClass();
        state.k(null, merged);

        SharedPreferences p = prefs;
        if (p != null) {
            SharedPreferences.Editor editor = p.edit();
            if (editor != null) {
                SharedPreferences.Editor withSet = editor.putStringSet("backedUp", merged);
                if (withSet != null) {
                    // apply() writes asynchronously; the in-memory state above is already updated.
                    withSet.apply();
                }
            }
        }
    }

    // Returns the wallets that are not yet covered by a backup. A wallet is
    // covered when its own id was backed up, or when it has a seedId that is
    // in the backed-up seed set. Wallets without a seedId only match by id.
    public static ArrayList filterNotBackedUp(List wallets, Set backedUpSeedIds, Set backedUp) {
        X3.j_2.f("wallets", wallets);
        X3.j_2.f("backedUp", backedUp);
        ArrayList out = new ArrayList();
        for (Object element : wallets) {
            VanityWallet w = (VanityWallet) element;
            if (backedUp.contains(w.getId())) continue;
            if (w.getSeedId() != null && backedUpSeedIds.contains(w.getSeedId())) continue;
            out.add(element);
        }
        return out;
    }
}
