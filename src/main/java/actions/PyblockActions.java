package actions;

import android.content.Context;

import app.dm.ChatOps;

/**
 * NpubKeyPanel's "Import key" (kind 15): the previewed secret key becomes the chat identity
 * (ChatOps.importBackup); a refused key or a failed store shows its reason in the note.
 */
public final class PyblockActions implements W3.a_2 {
    public final Context context;
    public final byte[] key;
    public final v0.O0_2 loading;
    public final v0.O0_2 note;
    public final v0.O0_2 profile;
    public final int kind;

    public PyblockActions(Context context, byte[] key, v0.O0_2 loading, v0.O0_2 note, v0.O0_2 profile, int kind) {
        this.context = context;
        this.key = key;
        this.loading = loading;
        this.note = note;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if ((Boolean) loading.getValue()) {
            return I3.B_2.a;
        }
        try {
            ChatOps.INSTANCE.importBackup(context, key);
            ((v0.U_2) note).setValue(null);
        } catch (Throwable error) {
            ((v0.U_2) note).setValue(String.valueOf(error.getMessage()));
        }
        return I3.B_2.a;
    }
}
