package app.dm;

import android.content.Context;

/** A value keyed by a string (a lightning ask's id, a menu line, a peer key). */
public abstract class KeyHandler {
    public final Object value;

    public KeyHandler(Object value) {
        this.value = value;
    }

    /** This user's public key (hex). */
    public static String publicId(Context ctx) {
        return ChatOps.getNostrPubkey(ctx);
    }
}
