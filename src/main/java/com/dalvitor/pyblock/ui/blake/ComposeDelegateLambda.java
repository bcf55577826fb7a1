/*
 * Callback that, when invoked with a `$composer` object, calls BlakeComposables.EnhancedGlassCard
 * again with the index, changed mask and default mask captured at construction.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegateLambda implements Function2 {
    public final int $index;

    public final int $changed;

    public final int $default;

    public ComposeDelegateLambda(int $index, int $changed, int $default) {
        this.$index = $index;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.o_2 $composer = (v0.o_2) p1;
        // The captured mask is OR-ed with 1 and run through v0.d_2.b0, so the low bit is set on
        // the value passed in.
        int changed = v0.d_2.b0($changed | 1);
        BlakeComposables.EnhancedGlassCard($index, $composer, changed, $default);
        return Unit.INSTANCE;
    }
}
