/*
 * A composable restart lambda that calls one of two renderers with the same captured action
 * target. Kind 0 calls RenderActionTarget, and any other kind calls RenderActionTargetAlt, each
 * with flags updated from the captured ones.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ScreenLambda2 implements W3.e {
    public final int kind;
    public final ActionTarget $content;
    public final int $$changed;

    /**
     * The kind comes last in the parameter list, after the changed flags.
     */
    public ScreenLambda2(ActionTarget actionTarget, int i, int kind) {
        this.kind = kind;
        this.$content = actionTarget;
        this.$$changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of the captured flags is set before v0.d_2.b0 converts them for
                // the renderer call.
                int updateChangedFlags = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.RenderActionTarget(this.$content, composer, updateChangedFlags);
                return I3.B_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.b0(this.$$changed | 1);
                BlakeTextKt.RenderActionTargetAlt(this.$content, composer2, updateChangedFlags2);
                return I3.B_2.a;
        }
    }
}
