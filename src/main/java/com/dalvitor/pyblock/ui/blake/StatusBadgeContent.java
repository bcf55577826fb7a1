/*
 * Draws a detail strip inside an animated visibility scope when detailState holds a Flash, and
 * draws nothing when it holds null. The strip is a row on the panel colour, passed through
 * I4.d_2.l with 1 and tint. It holds a single glyph, the flash height in a formatted string, and,
 * when the stratum is non-empty, the stratum text after a middle dot.
 */
package com.dalvitor.pyblock.ui.blake;

/**
 * tint colours the glyph and the stratum text and is passed into the background chain; detailState
 * is read once per call.
 */
public final class StatusBadgeContent implements W3.f_2 {
    public final long tint;
    public final v0.U_2 detailState;

    public StatusBadgeContent(long tint, v0.U_2 detailState) {
        this.tint = tint;
        this.detailState = detailState;
    }

    /**
     * The Integer flags are only cast and never tested, so nothing here is skipped.
     */
    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        V.w_2 scope = (V.w_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        ((Integer) obj3).getClass();
        X3.j_2.f("$this$AnimatedVisibility", scope);
        // A null value emits no node at all, so no empty panel is drawn.
        Flash flash = (Flash) this.detailState.getValue();
        if (flash != null) {
            H0.l_2 modifier = H0.l_2.a;
            float spacing = BlakeTheme.spacing;
            long panelColor = BlakeTheme.panel;
            BlakeBoxShape shape = BlakeBoxShape.DEFAULT;
            H0.o_2 background = androidx.compose.foundation.a_2.b(modifier, panelColor, shape);
            long tint = this.tint;
            // Background and shape come first, then I4.d_2.l with 1 and tint, then padding of 14
            // and 10, in that wrapping order.
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.h(I4.d_2.l(background, 1, tint, shape), 14, 10);
            H0.f_2 alignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int key = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(padded, composer);
            g1.k_2.i0.getClass();
            g1.i_2 createNode = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKey = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), key)) {
                A.n_2.u(key, composer, key, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            u1.z_2 weight = u1.z_2.G;
            BlakeTextKt.styledText("\u16d2", BlakeTheme.textStyle(14.0F, weight), tint, null, 0L, null, 0.0F, composer, 6, 120);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            // The height goes through String.valueOf before formatting, and this line uses the dim
            // colour rather than tint.
            BlakeTextKt.styledText(app.util4.L_2.v(2131757798, new Object[]{String.valueOf(flash.height)}, composer), BlakeTheme.textStyle(10.0F, weight), BlakeTheme.dim, null, z.c_2.B(1), null, 0.0F, composer, 24576, 104);
            String detail = flash.stratum;
            // An empty stratum emits neither the gap nor the dot, so the row ends after the height
            // text.
            if (detail.length() > 0) {
                composer.W(172569059);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                BlakeTextKt.styledText("\u00b7 ".concat(detail), BlakeTheme.textStyle(9.0F, u1.z_2.C), tint, null, 0L, null, 0.0F, composer, 0, 120);
            } else {
                composer.W(172665159);
            }
            composer.p(false);
            // Pairs with the row opening above, after the stratum group ends with p(false).
            composer.p(true);
        }
        return I3.B_2.a;
    }
}
