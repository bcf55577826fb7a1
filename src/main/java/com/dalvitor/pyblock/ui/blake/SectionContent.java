/*
 * Holds one of nine composable or layout bodies, chosen by `kind`. Kinds 0 to 2 draw text items.
 * Kinds 3 to 7 forward to whole section composables. Kind 8 draws a moving bar, and any other
 * value measures and places a child with a top offset. Each composable branch first runs the same
 * flag test to decide between calling `$composer.Q()` and drawing.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SectionContent implements W3.f_2 {
    public final int kind;

    public SectionContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                {
                    // The parameter names are given to `X3.j_2.f` as labels, and each branch casts
                    // `p1` to the receiver type its caller is expected to pass.
                    c0.c_2 $this$item = (c0.c_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$item", $this$item);
                    // The mask keeps bits 0x10 and 0x01, and drawing is bypassed only when exactly
                    // 0x10 is set and `C()` is true. Example: flags 16 can take the `Q()` path,
                    // while flags 17 or 0 always draw.
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        // The column is given fraction 1.0 in the width call and a padding value
                        // of 24 before its children are placed.
                        H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.g(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 24);
                        H0.e alignment = H0.b_2.M;
                        b0.x measurePolicy = b0.v_2.a(b0.j_2.c, alignment, $composer, 48);
                        int keyHash = $composer.P;
                        v0.f0_2 localMap = $composer.m();
                        H0.o_2 materialized = H0.a_2.d(columnModifier, $composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        $composer.a0();
                        // `$composer.O` chooses between building the node from `factory` and
                        // calling `j0()`. The four setters after it run in both cases.
                        if ($composer.O) {
                            $composer.l(factory);
                        } else {
                            $composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, measurePolicy, $composer);
                        v0.d_2.X(g1.j_2.e, localMap, $composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        // The key hash is written when `O` is true or when the value from `L()`
                        // differs from `keyHash`. An unchanged hash is otherwise left alone.
                        if ($composer.O || !X3.j_2.a($composer.L(), keyHash)) {
                            A.n_2.u(keyHash, $composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, $composer);
                        // Two `b0.c_2.b` calls, sized 40 and 6, separate the top of the column,
                        // the title and the hint.
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 40), $composer);
                        String title = app.util4.L_2.u(2131755510, $composer);
                        float fontScale = BlakeTheme.fontScale;
                        // The title uses size 12 with weight `G` in the primary color. The hint
                        // below uses size 9 with weight `C` in the secondary color and passes
                        // `A1.g_2(3)`, which the title does not.
                        p1.H_2 titleStyle = BlakeTheme.textStyle(12.0F, u1.z_2.G);
                        BlakeTextStyles.text(title, null, BlakeTheme.primaryColor, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 6), $composer);
                        String hint = app.util4.L_2.u(2131755437, $composer);
                        p1.H_2 hintStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                        BlakeTextStyles.text(hint, null, BlakeTheme.secondaryColor, 0L, null, null, null, 0L, null,
                                new A1.g_2(3), 0L, 0, false, 0, 0, null, hintStyle, $composer, 0, 0, 65018);
                        // This closing call is made only on the drawing path, after both texts are
                        // emitted.
                        $composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 1:
                {
                    c0.c_2 $this$item = (c0.c_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$item", $this$item);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        String hint = app.util4.L_2.u(2131757736, $composer);
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 hintStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        long color = BlakeTheme.secondaryColor;
                        // The width is set to fraction 1.0, and `a_2.k` is given 40 in its second
                        // slot with mask 13. Case 2 repeats this layout exactly and differs only
                        // in the string resource.
                        BlakeTextStyles.text(hint, androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F), 0.0F, 40, 0.0F, 0.0F, 13),
                                color, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                                hintStyle, $composer, 48, 0, 65016);
                    }
                    return I3.B_2.a;
                }
            case 2:
                {
                    c0.c_2 $this$item = (c0.c_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$item", $this$item);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        String hint = app.util4.L_2.u(2131757712, $composer);
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 hintStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        long color = BlakeTheme.secondaryColor;
                        BlakeTextStyles.text(hint, androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F), 0.0F, 40, 0.0F, 0.0F, 13),
                                color, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                                hintStyle, $composer, 48, 0, 65016);
                    }
                    return I3.B_2.a;
                }
            case 3:
                {
                    b0.y_2 $this$SetSection = (b0.y_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$SetSection", $this$SetSection);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        // Cases 3 to 7 all pass 0 as the flags. Only case 6 adds extra arguments,
                        // 6 and `false`.
                        BlakeTextKt.sectionHeader(0, $composer);
                    }
                    return I3.B_2.a;
                }
            case 4:
                {
                    b0.y_2 $this$SetSection = (b0.y_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$SetSection", $this$SetSection);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        MeshScreens.meshSection(0, $composer);
                    }
                    return I3.B_2.a;
                }
            case 5:
                {
                    b0.y_2 $this$SetSection = (b0.y_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$SetSection", $this$SetSection);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        BlakeTextStyles.textSection(0, $composer);
                    }
                    return I3.B_2.a;
                }
            case 6:
                {
                    b0.y_2 $this$SetSection = (b0.y_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$SetSection", $this$SetSection);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        SettingsDialogs.settingsSection(6, $composer, false);
                    }
                    return I3.B_2.a;
                }
            case 7:
                {
                    b0.y_2 $this$SetSection = (b0.y_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$SetSection", $this$SetSection);
                    if ((flags & 0x11) == 16 && $composer.C()) {
                        $composer.Q();
                    } else {
                        BlakeTextKt.sectionDivider(0, $composer);
                    }
                    return I3.B_2.a;
                }
            case 8:
                {
                    b0.u_2 $this$BoxWithConstraints = (b0.u_2) p1;
                    v0.o_2 $composer = (v0.o_2) p2;
                    int flags = (Integer) p3;
                    X3.j_2.f("$this$BoxWithConstraints", $this$BoxWithConstraints);
                    // When the low two bits are clear, 4 or 2 is merged in depending on
                    // `$composer.f`, and then the result is compared after masking with 0x13.
                    // Example: flags 0 with `f` false gives 2, which is not 18, so the bar is
                    // drawn.
                    if ((((flags & 6) == 0 ? flags | ($composer.f($this$BoxWithConstraints) ? 4 : 2) : flags) & 0x13) == 18
                            && $composer.C()) {
                        $composer.Q();
                    } else {
                        // Indeterminate bar sliding across 70% of the width, 30% wide.
                        W.G_2 progress = W.e.e(W.e.m("pending", $composer, 0), 0.0F, 1.0F,
                                W.e.l(W.e.o(900, 0, W.A_2.b, 2), 2, 4), "bar", $composer, 29112, 0);
                        H0.l_2 modifier = H0.l_2.a;
                        // Example: if `b()` is 100, `range` is 70 and the bar is 30 wide. At
                        // progress 0.5 it starts at 35 and ends at 65. At 1.0 it ends at exactly
                        // 100, so it never runs past the box.
                        float range = $this$BoxWithConstraints.b() * 0.7F;
                        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.a_2.e(modifier,
                                        ((Number) progress.B.getValue()).floatValue() * range, 0),
                                        $this$BoxWithConstraints.b() * 0.3F), 2), BlakeTheme.barColor, BlakeTheme.barShape),
                                $composer, 0);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    e1.G_2 $this$layout = (e1.G_2) p1;
                    e1.D_2 measurable = (e1.D_2) p2;
                    B1.a_2 constraints = (B1.a_2) p3;
                    X3.j_2.f("$this$layout", $this$layout);
                    X3.j_2.f("m", measurable);
                    // The child is measured with the incoming constraints as they stand, and its
                    // own width is reported unchanged.
                    e1.P_2 placeable = measurable.c(constraints.a);
                    int offset = $this$layout.S(24);
                    int height = placeable.n;
                    // The offset is capped at the child's height, so `height - offset` is never
                    // negative. Example: height 20 with an offset of 30 gives an offset of 20 and
                    // a reported height of 0.
                    if (offset > height) {
                        offset = height;
                    }
                    int width = placeable.b;
                    // `OffsetLayout` receives the clamped offset, so the placement uses the same
                    // value as the reported height.
                    OffsetLayout placement = new OffsetLayout(offset, 1, placeable);
                    return $this$layout.y(width, height - offset, J3.v_2.b, placement);
                }
        }
    }
}
