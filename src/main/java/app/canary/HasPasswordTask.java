/*
 * Reports, as a Boolean, whether the repository's lookup finds a key handle for a password. Unlike
 * the tasks that change keys, it does not consult SpaceRegistry.isOpen.
 */
package app.canary;

import android.content.Context;

public final class HasPasswordTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $password;

    public HasPasswordTask(M3.c_2 continuation, Context context, String str) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new HasPasswordTask(continuation, this.$context, this.$password);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((HasPasswordTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        a.a_2.c0(obj);
        KeyHandle lookup = SpacesKeyManager.createRepository(this.$context).lookup(this.$password);
        if (lookup != null) {
            // The found handle is wiped at once, since only its existence is reported.
            lookup.wipe();
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
