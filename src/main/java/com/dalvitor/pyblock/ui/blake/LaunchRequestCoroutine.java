/*
 * Wraps a call to app.vault.SeedStore.deriveKey on three captured values, and invokeSuspend
 * returns that call's result. create copies the captured values with a new continuation, and f
 * makes that copy and calls its invokeSuspend at once, so each f call works on a fresh instance.
 */
package com.dalvitor.pyblock.ui.blake;

public final class LaunchRequestCoroutine extends O3.i_2 implements W3.e {
    public final String $bittorrent;
    public final String $ip;
    public final app.vault.ScriptType $type;

    public LaunchRequestCoroutine(String str, String str2, app.vault.ScriptType type, M3.c_2 continuation) {
        super(2, continuation);
        this.$bittorrent = str;
        this.$ip = str2;
        this.$type = type;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new LaunchRequestCoroutine(this.$bittorrent, this.$ip, this.$type, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((LaunchRequestCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // The three trailing zeros are fixed for every call from here.
        return app.vault.SeedStore.deriveKey(this.$bittorrent, this.$ip, this.$type, 0, 0, 0);
    }
}
