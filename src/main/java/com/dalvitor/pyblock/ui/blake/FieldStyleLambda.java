/*
 * Stores the arguments of one renderFieldStyle call so Compose can replay that exact call. invoke
 * takes the Composer, drops the incoming Integer, and calls renderFieldStyle again with the saved
 * modifier, alpha, start and end slots, and flags.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.ui.Modifier;
import functions.Function2;
import common.Unit;
import lambdas.ComposableLambda;
import runtime.Composer;
import runtime.ComposeUtils;

public final class FieldStyleLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final ComposableLambda $end;
    public final Modifier $modifier;
    public final ComposableLambda $start;
    public final float $valueAlpha;

    public FieldStyleLambda(Modifier modifier, float f, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i, int i2) {
        this.$modifier = modifier;
        this.$valueAlpha = f;
        this.$start = composableLambda;
        this.$end = composableLambda2;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the saved first flags word before passing it through updateChangedFlags. The
        // second flags word is forwarded exactly as stored.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        BlakeTextKt.renderFieldStyle(this.$modifier, this.$valueAlpha, this.$start, this.$end, composer, updateChangedFlags, this.$changed1);
        return Unit.INSTANCE;
    }
}
