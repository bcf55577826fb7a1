package com.dalvitor.pyblock.ui.blake;

/**
 * Rounded box whose corner radius never exceeds a quarter of the shorter side.
 */
public class BlakeBoxShape implements O0.P_2 {
    public static final BlakeBoxShape instance;
    public static final float cornerRadius;

    static {
        BlakeBoxShape shape = new BlakeBoxShape();
        instance = shape;
        // The radius is passed through density.C on every call, so it follows the current density.
        cornerRadius = 8;
    }

    /** The same shape under the other names the files read. */
    public static final BlakeBoxShape INSTANCE = instance, DEFAULT = instance, shape = instance, card = instance;

    @Override
    public final O0.I_2 i(long size, B1.k_2 layoutDirection, B1.b_2 density) {
        X3.j_2.f("layoutDirection", layoutDirection);
        X3.j_2.f("density", density);
        // Sides of 20 and 100 cap the radius at 5, whatever density.C(8) returns.
        float min = Math.min(density.C(cornerRadius), Math.min(N0.f_2.d(size), N0.f_2.b(size)) * 0.25F);
        return new O0.H_2(I4.l_2.d(0.0F, 0.0F, N0.f_2.d(size), N0.f_2.b(size), z.c_2.a(min, min)));
    }

    @Override
    public final String toString() {
        return "BlakeBox";
    }
}
