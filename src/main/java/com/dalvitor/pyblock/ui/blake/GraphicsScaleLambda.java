/*
 * Lambda over one float state whose mode picks the job. Mode 0 packs the state, truncated to int,
 * with 0 through Y0.c_2.c into a B1.h_2 offset value. Any other mode writes three values derived
 * from the same state to a graphics layer and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GraphicsScaleLambda implements W3.c_2 {
    public final int mode;
    public final v0.O0_2 state;

    public GraphicsScaleLambda(v0.O0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object g(Object scope) {
        switch (this.mode) {
            case 0: {
                final B1.b_2 $this$offset = (B1.b_2) scope;
                X3.j_2.f("$this$offset", $this$offset);
                // The float is truncated before packing, so 2.7 becomes 2; the second coordinate
                // passed is always 0.
                long packed = Y0.c_2.c((int) ((Number) this.state.getValue()).floatValue(), 0);
                return new B1.h_2(packed);
            }
            default: {
                final O0.M_2 $this$graphicsLayer = (O0.M_2) scope;
                X3.j_2.f("$this$graphicsLayer", $this$graphicsLayer);
                // f and h both receive state * 5.6 + 0.4 and b receives (1 - state) * 0.9; at
                // state 0 that is 0.4, 0.4 and 0.9, at state 1 it is 6.0, 6.0 and 0.0.
                final float n = ((Number) this.state.getValue()).floatValue() * 5.6F + 0.4F;
                $this$graphicsLayer.f(n);
                $this$graphicsLayer.h(((Number) this.state.getValue()).floatValue() * 5.6F + 0.4F);
                $this$graphicsLayer.b((1.0F - ((Number) this.state.getValue()).floatValue()) * 0.9F);
                return I3.B_2.a;
            }
        }
    }
}
