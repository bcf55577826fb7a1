/*
 * Lays out style's content in a horizontal row spaced by size and aligned with H0.b_2.I, then
 * invokes style with scope b0.p0.a and flag 6. It starts a node with a0, fills in the policy,
 * locals, hash and modifier, and closes the node with p(true) after the content. These steps have
 * to stay in that order.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SizedIconContent implements W3.e {
    public final float size;
    public final D0.e style;

    public SizedIconContent(float size, D0.e style) {
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        // Skips rendering through Q() only when the low two bits of the Integer equal 2 and
        // composer.C() is true.
        if ((((Integer) o1).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            b0.b_2 arrangement = b0.j_2.a;
            b0.g_2 spaced = b0.j_2.g(size);
            H0.f_2 alignment = H0.b_2.I;
            H0.l_2 modifier = H0.l_2.a;
            // Unlike a spacing fixed by literal, the gap between children comes from the size
            // field.
            b0.n0 policy = b0.m0.b(spaced, alignment, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            // composer.O selects between creating the node from factory and reusing the current
            // one with j0.
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, policy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            // The hash is stored through setHash when inserting, or when the stored value differs
            // from hash.
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            b0.p0 scope = b0.p0.a;
            Integer integer = 6;
            this.style.e(scope, composer, integer);
            // Closes the node opened by a0; omitting it would leave the node open for whatever is
            // emitted next.
            composer.p(true);
        }
        return I3.B_2.a;
    }
}
