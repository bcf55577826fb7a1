/*
 * Builds one SeedKeyEntry per requested (script type, account, index) triple, deriving each key
 * from SeedStore using the shared first, second and mode values. create copies the captured inputs
 * into a fresh instance bound to the given continuation, and f chains create and invokeSuspend.
 * SeedStore.selfTest must pass first; otherwise no key is derived. The resulting list keeps the
 * input order and has one entry per triple, so empty input yields an empty list.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.List;

import app.vault.ScriptType;
import app.vault.SeedKey;
import app.vault.SeedKeyEntry;
import app.vault.SeedStore;

public final class BuildPlans extends O3.i_2 implements W3.e {
    public final List entries;
    public final String first;
    public final String second;
    public final int mode;

    public BuildPlans(List entries, String first, String second, int mode, M3.c_2 continuation) {
        super(2, continuation);
        this.entries = entries;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        String second1 = this.second;
        int mode1 = this.mode;
        return new BuildPlans(this.entries, this.first, second1, mode1, continuation);
    }

    public final Object f(Object obj, Object obj2) {
        return ((BuildPlans) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        SeedStore seedStore = SeedStore.INSTANCE;
        if (!SeedStore.selfTest()) {
            // Fails the whole batch with IllegalStateException before any derivation when the
            // store's self-test does not pass.
            throw new IllegalStateException("self-test");
        }
        Iterable iterable = this.entries;
        int size = J3.n_2.f0(iterable, 10);
        ArrayList plans = new ArrayList<>(size);
        // Each entry holds a script type and two indices.
        for (I3.q_2 triple : (Iterable<I3.q_2>) iterable) {
            ScriptType scriptType = (ScriptType) triple.b;
            int account = ((Number) triple.n).intValue();
            int index = ((Number) triple.A).intValue();
            SeedStore seedStoreCompanion = SeedStore.INSTANCE;
            // The account and index come from each triple, while the other three arguments are the
            // same for every entry.
            SeedKey key = SeedStore.deriveKey(this.first, this.second, scriptType, this.mode, account, index);
            plans.add(new SeedKeyEntry(scriptType, key, account, index));
        }
        return plans;
    }
}
