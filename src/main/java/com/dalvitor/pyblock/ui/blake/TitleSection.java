package com.dalvitor.pyblock.ui.blake;

import common.HashMix;

/**
 * One class serves two bodies: classId 0 draws the formatted header lines, and any other value
 * draws the title-over-subtitle column.
 */
public final class TitleSection implements W3.e {
    public final int classId;
    public final String $title;
    public final String $subtitle;

    /**
     * The int comes last in the parameters but picks the body, so it fixes the layout for the life
     * of the instance.
     */
    public TitleSection(String str, String str2, int i) {
        this.classId = i;
        this.$title = str;
        this.$subtitle = str2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                v0.o_2 composer = (v0.o_2) obj;
                // Skip when the composer reports nothing changed
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // $title is used only as a format argument to the resource string, not shown
                    // raw.
                    BlakeTextKt.headerText(app.util4.L_2.v(2131756176, new Object[]{this.$title}, composer),
                            AppTheme.colorSlate, composer, 0, 0);
                    // The subtitle goes through formatReference before formatting, unlike the raw
                    // subtitle in the other branch.
                    String formattedString = app.util4.L_2.v(2131756092,
                            new Object[]{BlakeTextKt.formatReference(this.$subtitle)}, composer);
                    p1.H_2 textStyle = AppTheme.createTextStyle(8.0f, u1.z_2.C);
                    r0.E0_2.b(formattedString, null, AppTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    break;
                }
                composer.Q();
                break;
            }
            // Any classId other than 0 lands here, not just 1.
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                // This is the same skip test as in case 0. When it fails, only Q() runs and
                // nothing is drawn.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
                    H0.l_2 modifier = H0.l_2.a;
                    b0.x measurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                    int compositeKeyHash = composer.P;
                    v0.f0_2 localMap = composer.m();
                    H0.o_2 materialized = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory = g1.j_2.b;
                    // a0() here and p(true) at the end bracket the column body. Anything added
                    // after p(true) falls outside it.
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                    v0.d_2.X(g1.j_2.e, localMap, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    // The hash is written only on this path or when L() no longer equals
                    // compositeKeyHash, which avoids rewriting an unchanged value.
                    if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                        HashMix.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash);
                    }
                    v0.d_2.X(g1.j_2.d, materialized, composer);
                    float spacing = AppTheme.spacing;
                    p1.H_2 titleStyle = AppTheme.createTextStyle(7.0f, u1.z_2.G);
                    long colorOrange = AppTheme.colorOrange;
                    long letterSpacing = z.c_2.B(1);
                    r0.E0_2.b(this.$title, null, colorOrange, 0L, null, null, null, letterSpacing, null, null, 0L, 0,
                            false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                    p1.H_2 subtitleStyle = AppTheme.createTextStyle(9.0f, u1.z_2.C);
                    long colorSlate = AppTheme.colorSlate;
                    r0.E0_2.b(this.$subtitle, null, colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, subtitleStyle, composer, 0, 0, 65530);
                    // Must stay paired with the a0() call above on every path that reaches it.
                    composer.p(true);
                    break;
                }
                composer.Q();
                break;
            }
        }
        return I3.B_2.a;
    }
}
