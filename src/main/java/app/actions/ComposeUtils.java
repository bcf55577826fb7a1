package app.actions;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.LabelTextKt;

import java.util.ArrayList;

public abstract class ComposeUtils {

    // Row with a label (and optional description) on the left and an on/off badge on the right.
    public static final void toggleRow(String label, String desc, boolean checked, boolean enabled, W3.a_2 onToggle,
            v0.o_2 composer, int changed, int defaults) {
        X3.j_2.f("label", label);
        X3.j_2.f("onToggle", onToggle);
        composer.Y(1944965589);
        // Bit flags recording which parameters changed since the last composition.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(desc) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(checked) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            // When enabled is defaulted, both of its bits are set. The skip mask only tests 1024,
            // so a defaulted enabled counts as unchanged.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onToggle) ? 16384 : 8192;
        }
        // Skips only when bit 0 is clear and every parameter carries its "same" bit: 2 + 16 + 128
        // + 1024 + 8192 = 9362. The mask 0x2493 adds bit 0 to those five bits.
        if ((dirty & 0x2493) == 9362 && composer.C()) {
            composer.Q();
        } else {
            if (enabledDefault != 0) {
                // This runs after the dirty bits are computed, so the default never affects the
                // change test.
                enabled = true;
            }
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // The callback is rebuilt only when enabled or onToggle is marked changed (2048 or
            // 16384), or when the stored value is v0.l_2.a.
            int clickChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0);
            Object click = composer.L();
            if (clickChanged != 0 || click == v0.l_2.a) {
                click = new EventCallback(enabled, onToggle, 0);
                composer.g0(click);
            }
            H0.o_2 clickable = I4.d_2.p(fillWidth, (W3.a_2) click);
            float verticalPadding = 4;
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.i(clickable, 0.0F, verticalPadding, 1);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(padded, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash is written on insertion, or when the stored value differs from
            // rowKeyHash.
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            H0.o_2 columnWeight = b0.o0.a(modifier, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKeyHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(columnWeight, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
                A.n_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, columnModifier, composer);
            float spacing = BlakeTheme.spacing;
            u1.z_2 weight = u1.z_2.G;
            p1.H_2 labelStyle = BlakeTheme.createTextStyle(10.0F, weight);
            LabelTextKt.labelText(label, null, enabled ? BlakeTheme.colorSlate : BlakeTheme.colorGray, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, dirty & 0xe, 0, 65530);
            if (desc == null) {
                // Both branches call W with a different key and close with p(false). Keep each
                // branch paired that way.
                composer.W(521935381);
                composer.p(false);
            } else {
                composer.W(521935382);
                p1.H_2 descStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                LabelTextKt.labelText(desc, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, descStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            // This p(true) pairs with the column's a0 call. The one after the badge pairs with the
            // row's.
            composer.p(true);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            long badgeColor;
            if (checked) {
                badgeColor = BlakeTheme.colorBlue;
            } else {
                badgeColor = BlakeTheme.colorOrange;
            }
            String badgeText = app.util4.L_2.u(checked ? R.string.pro_on : R.string.pro_off, composer);
            p1.H_2 badgeStyle = BlakeTheme.createTextStyle(9.0F, weight);
            long textColor = checked ? BlakeTheme.colorBlack : badgeColor;
            long fontSize = z.c_2.B(1);
            // Filled badge when checked, outlined badge otherwise.
            BlakeTextKt.blakeText(badgeText, badgeStyle, textColor,
                    androidx.compose.foundation.layout.a_2.h(checked
                    ? androidx.compose.foundation.a_2.b(modifier, badgeColor, BlakeBoxShape.INSTANCE)
                    : I4.d_2.l(modifier, 1, badgeColor, BlakeBoxShape.INSTANCE), gap, verticalPadding), fontSize,
                    null, 0.0F, composer, 24576, 96);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // Receives the original changed and defaults. It also receives enabled after it may
            // have been forced to true.
            scope.d = new Metronome(label, desc, checked, enabled, onToggle, changed, defaults);
        }
    }

    // Row of selectable boxes, one per (value, label) pair; the box whose value equals the selection is highlighted.
    public static final void selectionList(ArrayList options, Number selected, W3.c_2 onSelect, v0.o_2 composer,
            int changed) {
        composer.Y(1430485738);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(options) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed picks which composer check compares selected: f when clear, h
            // when set.
            dirty |= ((changed & 0x40) == 0 ? composer.f(selected) : composer.h(selected)) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.h(onSelect) ? 256 : 128) : dirty;
        // 146 = 2 + 16 + 128, all three parameters unchanged. The mask 147 also requires bit 0
        // clear.
        if ((dirtyAll & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(6), H0.b_2.H, composer, 6);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(fillWidth, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            composer.W(1861561597);
            // Each option must be an I3.k_2 whose n is a String, or the casts throw. An empty list
            // yields an empty row.
            for (I3.k_2 option : (ArrayList<I3.k_2>) options) {
                Object value = option.b;
                String optionLabel = (String) option.n;
                // A box is highlighted only when X3.j_2.a(value, selected) holds. If several
                // options pass that test, several boxes are highlighted.
                boolean isSelected = X3.j_2.a(value, selected);
                H0.o_2 optionModifier = I4.d_2.l(androidx.compose.foundation.layout.c_2.e(b0.o0.a(modifier, 1.0F), 36)
                        .j(isSelected
                        ? androidx.compose.foundation.a_2.b(modifier, BlakeTheme.colorAmber, BlakeBoxShape.INSTANCE)
                        : modifier), 1,
                        isSelected ? BlakeTheme.colorAmber : BlakeTheme.colorAmberFaint,
                        BlakeBoxShape.INSTANCE);
                // The non-short-circuit | calls composer.h(value) for every option, whatever the
                // onSelect test gives. A || would change how many calls each option makes.
                boolean clickChanged = (dirtyAll & 0x380) == 256 | composer.h(value);
                Object click = composer.L();
                if (clickChanged || click == v0.l_2.a) {
                    click = new OptionClickCallback(onSelect, value, 0);
                    composer.g0(click);
                }
                H0.o_2 clickable = I4.d_2.p(optionModifier, (W3.a_2) click);
                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                int boxKeyHash = composer.P;
                v0.f0_2 boxLocals = composer.m();
                H0.o_2 boxModifier = H0.a_2.d(clickable, composer);
                g1.i_2 boxNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(boxNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                v0.d_2.X(g1.j_2.e, boxLocals, composer);
                g1.h_2 boxSetKeyHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), boxKeyHash)) {
                    A.n_2.u(boxKeyHash, composer, boxKeyHash, boxSetKeyHash);
                }
                v0.d_2.X(g1.j_2.d, boxModifier, composer);
                float spacing = BlakeTheme.spacing;
                BlakeTextKt.blakeText(optionLabel, BlakeTheme.createTextStyle(9.0F, u1.z_2.G),
                        isSelected ? BlakeTheme.colorBlack : BlakeTheme.colorSlate, null, 0L,
                        null, 0.0F, composer, 0, 120);
                // This p(true) pairs with the box's a0 call for this option. The p(false) and
                // p(true) after the loop pair with W and the row.
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeCallWrapper(options, selected, onSelect, changed, 1);
        }
    }
}
