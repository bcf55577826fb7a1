/*
 * Returns the key handle that the repository's lookup finds for a password, or null when none
 * matches.
 */
package app.canary;

import android.content.Context;

public final class LoadEntryTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $password;

    public LoadEntryTask(M3.c_2 continuation, Context context, String str) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new LoadEntryTask(continuation, this.$context, this.$password);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((LoadEntryTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        // The handle is returned without being wiped, so wiping it is left to the caller.
        return SpacesKeyManager.createRepository(this.$context).lookup(this.$password);
    }
}
