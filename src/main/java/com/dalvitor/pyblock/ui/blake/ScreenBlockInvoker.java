/*
 * Calls BlakeRentalScreens.segmentedTabs with the captured selected index, count and label
 * function, using the composer it receives. The second argument is unboxed and then ignored.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBlockInvoker implements Function2 {
    public final int $selected;
    public final int $count;
    public final Function1 $labels;
    public final int $updated$1;

    public ScreenBlockInvoker(int i, int i2, Function1 function1, int i3) {
        this.$selected = i;
        this.$count = i2;
        this.$labels = function1;
        this.$updated$1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        // The captured flags get their lowest bit set before passing through v0.d_2.b0.
        int flags = v0.d_2.b0(this.$updated$1 | 1);
        BlakeRentalScreens.segmentedTabs(this.$selected, this.$count, this.$labels, composer, flags);
        return Unit.INSTANCE;
    }
}
