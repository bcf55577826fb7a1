/*
 * Wraps a call to one of two composables, together with its captured arguments, so it can run
 * later as a two-argument function. $r8$classId is fixed by which constructor ran and picks the
 * target: 0 calls BlakeTextStyles.ChipRow with the Set, 1 calls BlakeTextKt.TextWithContent with
 * the W3.e content. Both receive the three longs in order.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class ComposableCallWrapper implements W3.e {
    public final int $r8$classId;
    public final Object this$0;
    public final int $$invalidations;
    public final long arg$1;
    public final long arg$2;
    public final long arg$3;

    public ComposableCallWrapper(long j, long j2, long j3, W3.e function2, int i) {
        this.$r8$classId = 1;
        this.arg$1 = j;
        this.arg$2 = j2;
        this.arg$3 = j3;
        this.this$0 = function2;
        this.$$invalidations = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The first argument is cast to v0.o_2 and the second is ignored; $$invalidations is
        // passed with its lowest bit set, through v0.d_2.b0.
        switch (this.$r8$classId) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                BlakeTextStyles.ChipRow((Set) this.this$0, this.arg$1, this.arg$2, this.arg$3, composer, v0.d_2.b0(this.$$invalidations | 1));
                return I3.B_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                BlakeTextKt.TextWithContent(this.arg$1, this.arg$2, this.arg$3, (W3.e) this.this$0, composer2, v0.d_2.b0(this.$$invalidations | 1));
                return I3.B_2.a;
        }
    }

    public ComposableCallWrapper(Set set, long j, long j2, long j3, int i) {
        this.$r8$classId = 0;
        this.this$0 = set;
        this.arg$1 = j;
        this.arg$2 = j2;
        this.arg$3 = j3;
        this.$$invalidations = i;
    }
}
