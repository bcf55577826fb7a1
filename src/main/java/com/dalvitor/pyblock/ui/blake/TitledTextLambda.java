/*
 * Draws a column on a BlakeTheme.colorBlack background holding a title, a body text and then the
 * wrapped content lambda. topPadding and a bottom value derived from horizontalPadding are both
 * passed into the same modifier call. The column node is set up in the order measure policy,
 * locals, key hash, then modifier, before its children are drawn. Nothing is drawn when the low
 * two bits of the integer argument equal 2 and composer.C() returns true.
 */
package com.dalvitor.pyblock.ui.blake;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TitledTextLambda implements Function2 {
    /**
     * Used here only to compute the bottom value, not for any horizontal spacing.
     */
    public final float horizontalPadding;
    public final float topPadding;
    public final String body;
    public final D0.e scope;
    public final String title;

    public TitledTextLambda(float f, float f2, String str, String str2, D0.e composableLambda) {
        // Passed as the second float of the modifier call, with 0 in the first and third.
        this.topPadding = f;
        this.horizontalPadding = f2;
        this.title = str;
        this.body = str2;
        this.scope = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifierCompanion2 = H0.l_2.a;
            H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            float fontScale = BlakeTheme.fontScale;
            H0.o_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, BlakeTheme.colorBlack, O0.q_2.a);
            // Bottom inset is at least 16dp, plus 8dp
            float bottomPadding = ((B1.e) I4.d_2.y0(new B1.e(this.horizontalPadding), new B1.e(16))).b + 8;
            H0.o_2 modifierJ = b0.c_2.j(androidx.compose.foundation.layout.a_2.k(backgroundModifier, 0.0f, this.topPadding, 0.0f, bottomPadding, 5));
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materializedModifier = H0.a_2.d(modifierJ, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash is written only when composer.O is true or composer.L() returns a
            // different value.
            if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materializedModifier, composer);
            b0.y_2 columnScope = b0.y_2.a;
            p1.H_2 titleStyle = BlakeTheme.createTextStyle(13.0f, u1.z_2.G);
            long titleColor = BlakeTheme.colorWhite;
            long titleLetterSpacing = z.c_2.B(1);
            H0.o_2 titleModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f), 0.0f, 14, 0.0f, 0.0f, 13);
            A1.g_2 titleAlign = new A1.g_2(3);
            // The title uses a 13-size style in colorWhite with letter spacing from z.c_2.B(1);
            // the body below uses an 8-size style in colorGray.
            BlakeWidgets.StyledText(this.title, titleModifier, titleColor, 0L, null, null, null, titleLetterSpacing, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582960, 0, 64888);
            p1.H_2 bodyStyle = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);
            long bodyColor = BlakeTheme.colorGray;
            H0.o_2 bodyModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f), 24, 6);
            A1.g_2 bodyAlign = new A1.g_2(3);
            BlakeWidgets.StyledText(this.body, bodyModifier, bodyColor, 0L, null, null, null, 0L, null, bodyAlign, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65016);
            Integer changedFlags = 6;
            // The content gets the column scope and 6 after both texts, so its output follows them
            // inside the same column.
            this.scope.e(columnScope, composer, changedFlags);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
