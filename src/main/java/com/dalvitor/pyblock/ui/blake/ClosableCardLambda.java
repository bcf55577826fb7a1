/*
 * Draws a closable card as a composable callback: a column holding a header row, a spacer, then
 * the wrapped content lambda. The header row holds the stored label and a ✕ mark whose modifier
 * carries the close callback. The constructor supplies the label, its color, the close callback
 * and the content, and invoke does all the drawing. The column and the row are each set up with
 * the same sequence: measure policy, locals, key hash, then modifier. The first composer.p(true)
 * comes right after the row's two labels, so the spacer and content calls follow it rather than
 * sitting inside the row section.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClosableCardLambda implements Function2 {
    /**
     * Color of the label text, passed to StyledLabel.
     */
    public final long color;
    /**
     * Reached only through the ✕ mark's modifier, together with the pyb_sheet_close string.
     */
    public final Function0 onClose;
    /**
     * Card body, called with the composer and 0 after the header row and spacer.
     */
    public final D0.e modifierScope;
    public final String label;

    public ClosableCardLambda(D0.e composableLambda, String str, long j, Function0 actionCallback) {
        this.modifierScope = composableLambda;
        this.label = str;
        this.color = j;
        this.onClose = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Nothing is drawn when the low two bits of the integer argument equal 2 and composer.C()
        // returns true; only composer.Q() runs. For example, 6 & 3 = 2 can take that branch, while
        // 7 & 3 = 3 never does.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Z3.a_2.a(0, composer);
            H0.l_2 modifierCompanion = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
            float fontScale = BlakeTheme.fontScale;
            long cardColor = BlakeTheme.colorTeal;
            BlakeBoxShape blakeBoxShapeInstance = BlakeBoxShape.instance;
            // Builds on the full-width modifier, applying BlakeTheme.colorTeal and
            // BlakeTheme.colorAmberFaint (with 1) in BlakeBoxShape, then the values 20 and 620,
            // and last a step built from the composer.
            H0.o_2 cardModifier = a.a_2.g0(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fullWidth, cardColor, blakeBoxShapeInstance), 1, BlakeTheme.colorAmberFaint, blakeBoxShapeInstance), 20), 0.0f, 620, 1), a.a_2.V(composer));
            // Outer column: header row, spacer, then the card content
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKeyHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            // composer.O chooses between composer.l(nodeFactory) and composer.j0(); the header row
            // repeats the same choice.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash taken from composer.P is written only when composer.O is true or
            // composer.L() returns a different value.
            if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                A.n_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnModifier, composer);
            // Header row: label and close button
            H0.f_2 rowAlignment = H0.b_2.I;
            // The row reuses nodeFactory and the four setter references from the column, so both
            // are configured in the same order.
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(modifierCompanion, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            v0.d_2.X(setLocals, rowLocals, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, rowModifier, composer);
            p1.H_2 labelStyle = BlakeTheme.createTextStyle(15.0f, u1.z_2.G);
            long letterSpacing = z.c_2.B(2);
            H0.o_2 weightedModifier = b0.o0.a(modifierCompanion, 1.0f);
            BlakeTextKt.StyledLabel(this.label, labelStyle, this.color, weightedModifier, letterSpacing, null, 0.0f, composer, 24576, 96);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 10), composer);
            // The ✕ mark uses colorOrange and an 18-size style; its modifier receives the
            // pyb_sheet_close string and onClose.
            BlakeTextKt.StyledLabel("✕", BlakeTheme.createTextStyle(18.0f, u1.z_2.C), BlakeTheme.colorOrange, I4.d_2.q(modifierCompanion, app.util4.L_2.u(R.string.pyb_sheet_close, composer), null, this.onClose), 0L, null, 0.0f, composer, 6, 112);
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 14), composer);
            Integer zero = 0;
            // The content runs last, after the header row and spacer, with 0 as its integer
            // argument.
            this.modifierScope.f(composer, zero);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
