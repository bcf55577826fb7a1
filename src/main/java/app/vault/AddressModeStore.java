/*
 * Keeps the chosen AddressMode in the shared modeState holder, which starts at ASK. loadMode
 * copies the stored name from a private preference file into modeState. saveMode updates modeState
 * first and then writes the name under the same file and key, so both methods must keep those two
 * strings identical.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AddressModeStore {
    public static final l4.W_2 modeState = l4.n_2.b(AddressMode.ASK);

    public static void loadMode(Context ctx) {
        X3.j_2.f("ctx", ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("pyblockb.newaddr.v1", Context.MODE_PRIVATE);
        String persisted = prefs.getString("mode", AddressMode.ASK.name());
        if (persisted == null) persisted = AddressMode.ASK.name();
        Object parsed;
        try {
            parsed = AddressMode.valueOf(persisted);
        } catch (Throwable th) {
            parsed = a.a_2.q(th);
        }
        // A stored name that matches no constant makes valueOf throw; that branch yields an I3.m_2
        // and ASK is used instead.
        AddressMode mode = parsed instanceof I3.m_2 ? AddressMode.ASK : (AddressMode) parsed;
        modeState.j(mode);
    }

    public static void saveMode(Context ctx, AddressMode mode) {
        X3.j_2.f("ctx", ctx);
        X3.j_2.f("m", mode);
        l4.W_2 state = modeState;
        state.getClass();
        state.k(null, mode);
        SharedPreferences prefs = ctx.getSharedPreferences("pyblockb.newaddr.v1", Context.MODE_PRIVATE);
        prefs.edit().putString("mode", mode.name()).apply();
    }
}
