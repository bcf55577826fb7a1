/*
 * Returns a copy of the key bytes behind a password, or null when the repository's lookup finds
 * nothing.
 */
package app.canary;

import android.content.Context;

import java.util.Arrays;

public final class ReadPasswordBytesTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $password;

    public ReadPasswordBytesTask(M3.c_2 continuation, Context context, String str) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ReadPasswordBytesTask(continuation, this.$context, this.$password);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((ReadPasswordBytesTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte[] copyOf;
        a.a_2.c0(obj);
        KeyHandle lookup = SpacesKeyManager.createRepository(this.$context).lookup(this.$password);
        if (lookup != null) {
            byte[] keyBytes = lookup.keyBytes();
            // The copy is made before lookup.wipe(), so the returned array is separate from the
            // handle's own bytes and belongs to the caller.
            copyOf = Arrays.copyOf(keyBytes, keyBytes.length);
            X3.j_2.e("copyOf(...)", copyOf);
            lookup.wipe();
        } else {
            copyOf = null;
        }
        return copyOf;
    }
}
