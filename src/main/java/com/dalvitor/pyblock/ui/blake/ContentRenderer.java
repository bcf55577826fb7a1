/*
 * Two-argument callback that re-runs one of three content composables with the stored range: kind
 * 0 calls ChatComponents.content, kind 1 ChatComponentsKt.content and any other kind
 * PenaltyComposables.content. The second argument is only unboxed or checked in each branch, never
 * passed on.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ContentRenderer implements W3.e {
    public final int kind;
    public final long $range;
    public final int $$changed;

    public ContentRenderer(int changed, int kind, long range) {
        this.kind = kind;
        this.$range = range;
        this.$$changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        Integer changedArg = (Integer) obj2;
        switch (kind) {
            case 0: {
                changedArg.intValue();
                // The stored changed flags get bit 0 set before v0.d_2.b0 turns them into the
                // value passed on, for example 6 | 1 = 7; each branch repeats this step.
                int updated = v0.d_2.b0(this.$$changed | 1);
                ChatComponents.content(this.$range, composer, updated);
                return I3.B_2.a;
            }
            case 1: {
                changedArg.getClass();
                int updated = v0.d_2.b0(this.$$changed | 1);
                ChatComponentsKt.content(this.$range, composer, updated);
                return I3.B_2.a;
            }
            default: {
                changedArg.intValue();
                int updated = v0.d_2.b0(this.$$changed | 1);
                PenaltyComposables.content(this.$range, composer, updated);
                return I3.B_2.a;
            }
        }
    }
}
