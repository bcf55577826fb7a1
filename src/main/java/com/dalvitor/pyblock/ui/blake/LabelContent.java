/*
 * Adapts a pool-penalty label to a two-argument render callback: f takes the composer from o and
 * calls PenaltyComposables.renderPoolPenalty with the stored text, weight and color. The change
 * flags come from size with its lowest bit set.
 */
package com.dalvitor.pyblock.ui.blake;

public final class LabelContent implements W3.e {
    public final int kind;
    public final String text;
    public final Double weight;
    public final int size;
    public final int color;

    public LabelContent(String text, Double weight, int size, int color, int kind) {
        this.kind = kind;
        this.text = text;
        this.weight = weight;
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object f(Object o, Object o1) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) o1).intValue();
        // kind selects a case, but cases 0, 1, 2 and default all make the identical call, so every
        // kind renders the same way.
        switch (kind) {
            case 0:
                {
                    // Example: size 4 becomes 5 before v0.d_2.b0, while an odd size passes
                    // unchanged; o1 is unboxed, so it must be an Integer, but its value is unused.
                    int changedFlags = v0.d_2.b0(size | 1);
                    PenaltyComposables.renderPoolPenalty(text, weight, composer, changedFlags, color);
                    return I3.B_2.a;
                }
            case 1:
                {
                    int changedFlags = v0.d_2.b0(size | 1);
                    PenaltyComposables.renderPoolPenalty(text, weight, composer, changedFlags, color);
                    return I3.B_2.a;
                }
            case 2:
                {
                    int changedFlags = v0.d_2.b0(size | 1);
                    PenaltyComposables.renderPoolPenalty(text, weight, composer, changedFlags, color);
                    return I3.B_2.a;
                }
            default:
                {
                    int changedFlags = v0.d_2.b0(size | 1);
                    PenaltyComposables.renderPoolPenalty(text, weight, composer, changedFlags, color);
                    return I3.B_2.a;
                }
        }
    }
}
