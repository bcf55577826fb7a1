package com.dalvitor.pyblock.ui.blake;


public final class ContentLayoutFunction implements W3.e {
    /**
     * Invoked as $body.f(composer, 0) inside the column after the title row, so its content comes
     * below that row.
     */
    public final D0.e $body;
    public final W3.a_2 $onClose;
    /**
     * First text of the row; case 0 draws it with renderText, default with renderScaledText and
     * 0.6F.
     */
    public final String $title;
    /**
     * 0 selects the plain column variant; any other value selects the boxed variant.
     */
    public final int $r8$classId;

    /**
     * Parameter order (body, title, onClose, classId) differs from the field order.
     */
    public ContentLayoutFunction(D0.e body, String title, W3.a_2 onClose, int classId) {
        this.$r8$classId = classId;
        this.$body = body;
        this.$title = title;
        this.$onClose = onClose;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                // Full-screen column: title row with close button, then the body.
                v0.o_2 composer = (v0.o_2) obj;
                // The skip branch runs only when the low two bits of the flag word equal 2 and
                // composer.C() is true; flags of 2 or 6 can skip, while flags of 3 or 0 always
                // build the layout.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    float spacing = BlakeTheme.spacing;
                    H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(a.a_2.g0(androidx.compose.foundation.a_2.b(fillMaxSize,
                            BlakeTheme.colorBlack, O0.q_2.a), a.a_2.V(composer)), 20);
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                    // Every node here follows the same steps: read composer.P as its hash and
                    // composer.m() as its locals, build its modifier, call a0(), pick
                    // l(nodeFactory) when composer.O is true or j0() otherwise, then apply policy,
                    // locals, hash and modifier through the g1.j_2 setters.
                    int columnHash = composer.P;
                    v0.f0_2 columnLocals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(paddedModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, columnLocals, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    // The hash setter runs only when composer.O is true or the X3.j_2.a check of
                    // composer.L() against columnHash fails; otherwise no new hash is set.
                    if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                        A.n_2.u(columnHash, composer, columnHash, setHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, columnModifier, composer);
                    H0.f_2 verticalAlignment = H0.b_2.I;
                    // The row is opened while the column is still open, so it becomes the column's
                    // first child, ahead of the gap and the body.
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                    int rowHash = composer.P;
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
                    if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                        A.n_2.u(rowHash, composer, rowHash, setHash);
                    }
                    v0.d_2.X(setModifier, rowModifier, composer);
                    // Size 18 here, with z.c_2.B(2) passed to renderText as a separate argument
                    // rather than built into the style.
                    p1.H_2 titleStyle = BlakeTheme.textStyle(18.0F, u1.z_2.G);
                    long titleColor = BlakeTheme.colorTeal;
                    long letterSpacing = z.c_2.B(2);
                    H0.o_2 weightModifier = b0.o0.a(modifierCompanion, 1.0F);
                    BlakeTextKt.renderText(this.$title, titleStyle, titleColor, weightModifier, letterSpacing, null, 0.0F, composer, 24576, 96);
                    BlakeTextKt.renderText("\u2715", BlakeTheme.textStyle(22.0F, u1.z_2.C), BlakeTheme.colorRed,
                            I4.d_2.q(modifierCompanion, app.util4.L_2.u(2131755009, composer), null, this.$onClose),
                            0L, null, 0.0F, composer, 6, 112);
                    // Matches the row's a0(); everything after it is added to the column.
                    composer.p(true);
                    // Case 0 places the 14 gap before the body and the 30 gap after it with
                    // explicit b0.c_2.b calls.
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 14), composer);
                    this.$body.f(composer, 0);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 30), composer);
                    // Matches the column's a0().
                    composer.p(true);
                }
                return I3.B_2.a;
            }
            default: {
                // Box over the background holding a column: title row with close button, then the body.
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Called before any node is opened, and only in this variant.
                    Z3.a_2.a(0, composer);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    float spacing = BlakeTheme.spacing;
                    // Here the colorBlack background goes on the box, while the column's modifier
                    // gets only a.a_2.g0 and 20; in case 0 both go on the column.
                    H0.o_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, BlakeTheme.colorBlack, O0.q_2.a);
                    // The box is the outermost of the three nodes opened in this branch.
                    e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                    int boxHash = composer.P;
                    v0.f0_2 boxLocals = composer.m();
                    H0.o_2 boxModifier = H0.a_2.d(backgroundModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, boxLocals, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                        A.n_2.u(boxHash, composer, boxHash, setHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, boxModifier, composer);
                    H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(a.a_2.g0(b0.c_2.j(b0.c_2.n(fillMaxSize)),
                            a.a_2.V(composer)), 20);
                    // The column policy gets b0.j_2.g(14) here, where case 0 used b0.j_2.c and
                    // added a separate 14 call before the body.
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.g(14), H0.b_2.L, composer, 6);
                    int columnHash = composer.P;
                    v0.f0_2 columnLocals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(paddedModifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                    v0.d_2.X(setLocals, columnLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                        A.n_2.u(columnHash, composer, columnHash, setHash);
                    }
                    v0.d_2.X(setModifier, columnModifier, composer);
                    H0.f_2 verticalAlignment = H0.b_2.I;
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                    int rowHash = composer.P;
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
                    if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                        A.n_2.u(rowHash, composer, rowHash, setHash);
                    }
                    v0.d_2.X(setModifier, rowModifier, composer);
                    // Copies textStyle(15, u1.z_2.G) through p1.H_2.a with z.c_2.B(2) among its
                    // arguments, instead of passing B(2) to the text call as case 0 does.
                    p1.H_2 titleStyle = p1.H_2.a(BlakeTheme.textStyle(15.0F, u1.z_2.G), 0L, 0L, null, null, z.c_2.B(2), null, 0, 0L, null,
                            null, 16777087);
                    long titleColor = BlakeTheme.colorTeal;
                    H0.o_2 weightModifier = b0.o0.a(modifierCompanion, 1.0F);
                    // Semantics block is remembered across recompositions.
                    Object semanticsBlock = composer.L();
                    // A new SemanticsLambda(18) is made and handed to g0 only when composer.L()
                    // returns v0.l_2.a; otherwise the returned object is reused. Id 18 makes its g
                    // call n1.t_2.d on the receiver.
                    if (semanticsBlock == v0.l_2.a) {
                        semanticsBlock = new SemanticsLambda(18);
                        composer.g0(semanticsBlock);
                    }
                    H0.o_2 titleModifier = n1.l_2.a(weightModifier, false, (W3.c_2) semanticsBlock);
                    BlakeTextKt.renderScaledText(this.$title, titleStyle, titleColor, titleModifier, 0.6F, null, composer, 24576, 32);
                    BlakeTextKt.renderText("\u2715", BlakeTheme.textStyle(22.0F, u1.z_2.C), BlakeTheme.colorRed,
                            androidx.compose.foundation.layout.a_2.g(I4.d_2.q(androidx.compose.foundation.layout.c_2.g(modifierCompanion,
                            48, 0.0F, 2), app.util4.L_2.u(2131755009, composer), null, this.$onClose), 8), 0L, null, 0.0F, composer, 6, 112);
                    // Matches the row's a0().
                    composer.p(true);
                    this.$body.f(composer, 0);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 24), composer);
                    // These last two p(true) calls close the column, then the box, mirroring the
                    // order their a0() calls opened them.
                    composer.p(true);
                    composer.p(true);
                }
                return I3.B_2.a;
            }
        }
    }
}
