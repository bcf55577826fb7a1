/*
 * Callback that calls BlakeTextKt.TaggedText again with the captured name and ScreenDependencies,
 * the `$composer` argument, and the captured mask with bit 1 set and run through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposeLambda implements Function2 {
    public final int which;

    public final String $name;

    public final ScreenDependencies $context;

    public final int $changed;

    public ForwardingComposeLambda(String $name, ScreenDependencies $context, int $changed, int which) {
        this.which = which;
        this.$name = $name;
        this.$context = $context;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int which = this.which;
        v0.o_2 $composer1 = (v0.o_2) p1;
        // Both values of which make the same call with the same arguments. The second invoke
        // argument is ignored, and the result is always Unit.
        switch (which) {
            case 0:
                {
                    int changed = v0.d_2.b0($changed | 1);
                    BlakeTextKt.TaggedText($name, $context, $composer1, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = v0.d_2.b0($changed | 1);
                    BlakeTextKt.TaggedText($name, $context, $composer1, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
