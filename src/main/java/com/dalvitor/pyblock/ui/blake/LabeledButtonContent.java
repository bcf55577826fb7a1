/*
 * Composable content that draws a WebPages.WebContent with a fixed label and a click handler tied
 * to the showScanner state holder. The handler is kept in the composer so the same instance is
 * reused across calls.
 */
package com.dalvitor.pyblock.ui.blake;

public final class LabeledButtonContent implements W3.e {
    public final String $label;
    public final v0.U_2 $showScanner$delegate;

    public LabeledButtonContent(String str, v0.U_2 mutableState) {
        this.$label = str;
        this.$showScanner$delegate = mutableState;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of obj2 equal 2 and composer.C() returns true, only composer.Q()
        // runs and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
            H0.o_2 modifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(H0.l_2.a, 220), 165);
            // Remembered click handler, created once per composition slot
            Object onClick = composer.L();
            // v0.l_2.a is the value composer.L() returns when nothing is stored yet. Only then is
            // a new P2.B0_2 built and stored with composer.g0.
            if (onClick == v0.l_2.a) {
                onClick = new P2.B0_2(5, this.$showScanner$delegate);
                composer.g0(onClick);
            }
            WebPages.WebContent(
                this.$label,
                modifier,
                null,
                (W3.c_2) onClick,
                composer,
                3120,
                4
            );
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }
}
