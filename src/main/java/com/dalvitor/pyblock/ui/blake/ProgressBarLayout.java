/*
 * Draws two horizontal bars inside a box whose width is known from its constraints. An amber bar
 * scales with the transferred share of the total, and a blue bar at 70% opacity scales with the
 * valid share. Both fill the full height and are placed with different alignments. Nothing is
 * drawn when the total is zero or negative.
 */
package com.dalvitor.pyblock.ui.blake;


public final class ProgressBarLayout implements W3.f_2 {
    public final long $totalBytes;
    public final long $transferredBytes;
    public final long $validBytes;

    public ProgressBarLayout(long totalBytes, long transferredBytes, long validBytes) {
        this.$totalBytes = totalBytes;
        this.$transferredBytes = transferredBytes;
        this.$validBytes = validBytes;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        b0.u_2 constraintsScope = (b0.u_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        int changed = (Integer) obj3;
        X3.j_2.f("$this$BoxWithConstraints", constraintsScope);
        // When bit 6 of the change flags is not yet set, the flags are first updated from whether
        // the constraints scope changed (4 means changed, 2 means unchanged). The body is skipped
        // only when the masked result is 18 and skipping is allowed.
        if ((((changed & 6) == 0 ? changed | (composer.f(constraintsScope) ? 4 : 2) : changed) & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            long total = this.$totalBytes;
            // This guard keeps the division below from running with a zero total. The else branch
            // still opens and closes its own group, so the slot structure stays consistent.
            if (total > 0L) {
                composer.W(-559051330);
                float maxWidth = constraintsScope.b();
                H0.l_2 companion = H0.l_2.a;
                float transferred = this.$transferredBytes;
                float totalFloat = total;
                // The width is the fraction of the maximum width. With a total of 200, 50
                // transferred and a width of 300, this gives 50/200*300 = 75. The fraction is not
                // clamped, so a transfer larger than the total makes a bar wider than the box.
                H0.o_2 transferredWidth = androidx.compose.foundation.layout.c_2.m(companion, transferred / totalFloat * maxWidth);
                H0.o_2 fillHeight = androidx.compose.foundation.layout.c_2.b;
                H0.o_2 transferredFilled = transferredWidth.j(fillHeight);
                long amber = BlakeTheme.colorAmber;
                A.c_2 shape = O0.q_2.a;
                H0.o_2 transferredBar = androidx.compose.foundation.a_2.b(transferredFilled, amber, shape);
                H0.g_2 transferredAlignment = H0.b_2.B;
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                b0.o_2.a(boxScope.a(transferredBar, transferredAlignment), composer, 0);
                // Uses the same formula with the valid byte count: 100 of 200 over 300 gives a bar
                // 150 wide, drawn after the amber bar and so on top of it.
                b0.o_2.a(boxScope.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.m(companion, this.$validBytes / totalFloat * maxWidth).j(fillHeight), O0.v_2.b(BlakeTheme.colorBlue, 0.7F), shape), H0.b_2.D), composer, 0);
                composer.p(false);
            } else {
                composer.W(-558756303);
                composer.p(false);
            }
        }
        return I3.B_2.a;
    }
}
