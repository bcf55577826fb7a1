/*
 * Draws a vertical list of duration choices, one bordered row per entry, followed by a small gray
 * note taken from a string resource. Variant 0 lists GroupEngine.BACKOFF_SECONDS and wraps each
 * row's click in MessageActionLambda kind 0. Any other variant lists DmTtlStore.allowedTtls and
 * uses kind 2. Both paths compare each entry with the single stored selection by exact long
 * equality and hand the same onSelect callback to every row's lambda. The object itself holds only
 * its three constructor values, and cached lambdas live in the composer's slots.
 */
package app.actions;

import app.dm.DmTtlStore;
import app.group.GroupEngine;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;

// Column of selectable durations; the currently selected one is ticked and bordered.
public final class DateContent implements W3.e {
    /**
     * Selects which list is drawn: 0 picks BACKOFF_SECONDS, and every other value picks
     * allowedTtls.
     */
    public final int variant;
    /**
     * Compared with each list entry. If it matches none, no row is ticked or amber-bordered, and
     * if a list held it twice, both rows would be.
     */
    public final long selected;
    /**
     * Passed unchanged into each row's MessageActionLambda together with that row's value.
     */
    public final W3.c_2 onSelect;

    public DateContent(int i, long j, W3.c_2 function1) {
        this.variant = i;
        this.selected = j;
        this.onSelect = function1;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // When the low two bits of the second argument equal 2 and C() returns true, only
                // Q() runs and nothing is drawn; otherwise the whole list is emitted. For example,
                // a flags value of 6 (binary 110) has low bits 2 and may take the short path,
                // while 3 never does.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The outer container uses b0.j_2.g(8) and H0.b_2.L. Its node is set up by the
                    // same sequence repeated per row below: read P, read m(), build the modifier,
                    // call a0(), then call l(factory) when O is true or j0() otherwise.
                    b0.x rowMeasure = b0.v_2.a(b0.j_2.g(8), H0.b_2.L, composer, 6);
                    int completeCurrentGroup = composer.P;
                    v0.f0_2 compositionContext = composer.m();
                    H0.o_2 materializeModifier = H0.a_2.d(H0.l_2.a, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowMeasure, composer);
                    v0.d_2.X(g1.j_2.e, compositionContext, composer);
                    g1.h_2 nodeSetter = g1.j_2.g;
                    // A.n_2.u is called only when O is true or the slot returned by L() differs
                    // from the key read from P; when both checks fail, that call is skipped.
                    if (composer.O || !X3.j_2.a(composer.L(), completeCurrentGroup)) {
                        A.n_2.u(completeCurrentGroup, composer, completeCurrentGroup, nodeSetter);
                    }
                    v0.d_2.X(g1.j_2.d, materializeModifier, composer);
                    // W(1575128895) before the loop is matched by the p(false) after it, and each
                    // row's a0() is matched by the p(true) at the end of that row, so keep these
                    // pairs matched when editing the loop body.
                    composer.W(1575128895);
                    for (Number number : GroupEngine.BACKOFF_SECONDS) {
                        long longValue = number.longValue();
                        H0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0f);
                        float f = 1;
                        long j = this.selected;
                        // With selected = 3600 and a list containing 3600, only that row gets
                        // colorAmber, and every other row gets colorAmberFaint.
                        long j2 = longValue == j ? BlakeTheme.colorAmber : BlakeTheme.colorAmberFaint;
                        float f2 = BlakeTheme.fontScale;
                        H0.o_2 bordered = I4.d_2.l(fillMaxWidth, f, j2, BlakeTheme.defaultStyle);
                        W3.c_2 function1 = this.onSelect;
                        // Both f(onSelect) and e(longValue) are combined with a non-short-circuit
                        // |, so each check runs on every pass. The cached lambda is replaced when
                        // either reports true or the slot still holds v0.l_2.a.
                        boolean changedInstance = composer.f(function1) | composer.e(longValue);
                        Object nextSlot = composer.L();
                        if (changedInstance || nextSlot == v0.l_2.a) {
                            // The row's value and onSelect are captured at creation, so a later
                            // change to either is picked up only by rebuilding here.
                            nextSlot = new MessageActionLambda(0, longValue, function1);
                            composer.g0(nextSlot);
                        }
                        // The slot value is cast to W3.a_2, so MessageActionLambda must implement
                        // that type or this cast fails at runtime. The result is then padded by
                        // 12.
                        H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) nextSlot), 12);
                        H0.f_2 horizontal = H0.b_2.I;
                        // Each row gets its own node built from b0.j_2.a and H0.b_2.I, using the
                        // same P, m(), modifier and a0() sequence as the outer container.
                        b0.n0 columnMeasure = b0.m0.b(b0.j_2.a, horizontal, composer, 48);
                        int completeCurrentGroup2 = composer.P;
                        v0.f0_2 compositionContext2 = composer.m();
                        H0.o_2 materializeModifier2 = H0.a_2.d(padded, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory2 = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory2);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnMeasure, composer);
                        v0.d_2.X(g1.j_2.e, compositionContext2, composer);
                        g1.h_2 nodeSetter2 = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), completeCurrentGroup2)) {
                            A.n_2.u(completeCurrentGroup2, composer, completeCurrentGroup2, nodeSetter2);
                        }
                        v0.d_2.X(g1.j_2.d, materializeModifier2, composer);
                        // The tick uses the same equality test as the border. Unselected rows draw
                        // a single space, so a text element is still emitted for every row.
                        String str = longValue == j ? "✓" : " ";
                        u1.z_2 fontWeight2 = u1.z_2.G;
                        BlakeTextKt.drawText(str, BlakeTheme.createTextStyle(11.0f, fontWeight2), BlakeTheme.colorAmber, null, 0L, null, 0.0f, composer, 0, 120);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(H0.l_2.a, 10), composer);
                        // The row label is ChatComponentsKt.periodLabel of the raw long, drawn in
                        // colorSlate at the same 11-point weight G as the tick.
                        BlakeTextKt.drawText(ChatComponentsKt.periodLabel(longValue, composer), BlakeTheme.createTextStyle(11.0f, fontWeight2), BlakeTheme.colorSlate, null, 0L, null, 0.0f, composer, 0, 120);
                        composer.p(true);
                    }
                    composer.p(false);
                    // After the loop, a note from resource 2131756868 is drawn at 8-point weight C
                    // in colorGray; variant 1 uses resource 2131756475 in the same style.
                    String string2 = app.util4.L_2.u(2131756868, composer);
                    float f3 = BlakeTheme.fontScale;
                    p1.H_2 createTextStyle = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);
                    long j3 = BlakeTheme.colorGray;
                    BlakeTextStyles.styledText(string2, androidx.compose.foundation.layout.a_2.k(H0.l_2.a, 0.0f, 4, 0.0f, 0.0f, 13), j3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle, composer, 48, 0, 65528);
                    // Closes the outer container opened before the loop.
                    composer.p(true);
                }
                return I3.B_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                // Same short path as variant 0: with the low two bits equal to 2 and C() true,
                // only Q() runs.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    b0.x rowMeasure2 = b0.v_2.a(b0.j_2.g(8), H0.b_2.L, composer2, 6);
                    int completeCurrentGroup3 = composer2.P;
                    v0.f0_2 compositionContext3 = composer2.m();
                    H0.o_2 materializeModifier3 = H0.a_2.d(H0.l_2.a, composer2);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory3 = g1.j_2.b;
                    composer2.a0();
                    if (composer2.O) {
                        composer2.l(nodeFactory3);
                    } else {
                        composer2.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowMeasure2, composer2);
                    v0.d_2.X(g1.j_2.e, compositionContext3, composer2);
                    g1.h_2 nodeSetter3 = g1.j_2.g;
                    if (composer2.O || !X3.j_2.a(composer2.L(), completeCurrentGroup3)) {
                        A.n_2.u(completeCurrentGroup3, composer2, completeCurrentGroup3, nodeSetter3);
                    }
                    v0.d_2.X(g1.j_2.d, materializeModifier3, composer2);
                    // Uses a different W key, -1116042070, from variant 0; as there, the p(false)
                    // after the loop closes it.
                    composer2.W(-1116042070);
                    // Only the list and the lambda kind differ from variant 0; every other step of
                    // each row is the same.
                    for (Number number2 : DmTtlStore.allowedTtls) {
                        long longValue2 = number2.longValue();
                        H0.o_2 fillMaxWidth2 = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0f);
                        float f4 = 1;
                        long j4 = this.selected;
                        long j5 = longValue2 == j4 ? BlakeTheme.colorAmber : BlakeTheme.colorAmberFaint;
                        float f5 = BlakeTheme.fontScale;
                        H0.o_2 bordered2 = I4.d_2.l(fillMaxWidth2, f4, j5, BlakeTheme.defaultStyle);
                        W3.c_2 function12 = this.onSelect;
                        boolean changedInstance2 = composer2.f(function12) | composer2.e(longValue2);
                        Object nextSlot2 = composer2.L();
                        if (changedInstance2 || nextSlot2 == v0.l_2.a) {
                            // Kind 2 instead of 0, with the value and callback captured the same
                            // way.
                            nextSlot2 = new MessageActionLambda(2, longValue2, function12);
                            composer2.g0(nextSlot2);
                        }
                        H0.o_2 padded2 = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered2, (W3.a_2) nextSlot2), 12);
                        H0.f_2 horizontal2 = H0.b_2.I;
                        b0.n0 columnMeasure2 = b0.m0.b(b0.j_2.a, horizontal2, composer2, 48);
                        int completeCurrentGroup4 = composer2.P;
                        v0.f0_2 compositionContext4 = composer2.m();
                        H0.o_2 materializeModifier4 = H0.a_2.d(padded2, composer2);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory4 = g1.j_2.b;
                        composer2.a0();
                        if (composer2.O) {
                            composer2.l(nodeFactory4);
                        } else {
                            composer2.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnMeasure2, composer2);
                        v0.d_2.X(g1.j_2.e, compositionContext4, composer2);
                        g1.h_2 nodeSetter4 = g1.j_2.g;
                        if (composer2.O || !X3.j_2.a(composer2.L(), completeCurrentGroup4)) {
                            A.n_2.u(completeCurrentGroup4, composer2, completeCurrentGroup4, nodeSetter4);
                        }
                        v0.d_2.X(g1.j_2.d, materializeModifier4, composer2);
                        // A row is ticked only when its entry equals selected exactly, as in
                        // variant 0.
                        String str2 = longValue2 == j4 ? "✓" : " ";
                        u1.z_2 fontWeight22 = u1.z_2.G;
                        BlakeTextKt.drawText(str2, BlakeTheme.createTextStyle(11.0f, fontWeight22), BlakeTheme.colorAmber, null, 0L, null, 0.0f, composer2, 0, 120);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(H0.l_2.a, 10), composer2);
                        BlakeTextKt.drawText(ChatComponentsKt.periodLabel(longValue2, composer2), BlakeTheme.createTextStyle(11.0f, fontWeight22), BlakeTheme.colorSlate, null, 0L, null, 0.0f, composer2, 0, 120);
                        composer2.p(true);
                    }
                    composer2.p(false);
                    String string22 = app.util4.L_2.u(2131756475, composer2);
                    float f6 = BlakeTheme.fontScale;
                    p1.H_2 createTextStyle2 = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);
                    long j6 = BlakeTheme.colorGray;
                    BlakeTextStyles.styledText(string22, androidx.compose.foundation.layout.a_2.k(H0.l_2.a, 0.0f, 4, 0.0f, 0.0f, 13), j6, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle2, composer2, 48, 0, 65528);
                    // Closes the outer container of this variant.
                    composer2.p(true);
                }
                return I3.B_2.a;
        }
    }
}
