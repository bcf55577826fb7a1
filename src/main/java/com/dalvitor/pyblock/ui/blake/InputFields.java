/*
 * Draws a bordered single-line text input with an icon button beside it. TextInputField packs
 * which arguments differ from the last call into a bit mask and skips its body when none do.
 * Otherwise it lays out a row holding a box with the hint and the text field, followed by a spacer
 * and ToggleRow. Visibility comes from the visible argument when it is non-null, else from a
 * remembered Boolean that is also handed to the toggle action. Both functions end by storing an
 * object that holds their own arguments in the scope returned by composer.u().
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.R;

public abstract class InputFields {
    /**
     * Built once and passed unchanged to every text field call in TextInputField.
     */
    public static final h0.d0_2 defaultTextStyle = new h0.d0_2(0, Boolean.FALSE, 7, 120);

    public static final void TextInputField(String value, String hint, H0.o_2 modifier, long borderColor,
            Boolean visible, W3.a_2 onToggle, float fontSize, W3.c_2 onChange, v0.o_2 composer, int changed,
            int defaults) {
        X3.j_2.f("value", value);
        X3.j_2.f("hint", hint);
        X3.j_2.f("onChange", onChange);
        composer.Y(-1379339439);
        int dirty;
        // Each parameter owns a three-bit group in changed; when its group is 0 the composer
        // compares the value and sets 4 if it differs or 2 if not. Example: an unchanged value
        // with changed = 0 gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (composer.f(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The third group (0x380) is forced to 0x180 without any comparison.
        int flags = ((changed & 0x30) == 0 ? dirty | (composer.f(hint) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            int colorFlag;
            // Bit 8 of defaults means borderColor was left at its default; its group is then
            // marked 1024 instead of being compared.
            if ((defaults & 8) == 0 && composer.e(borderColor)) {
                colorFlag = 2048;
            } else {
                colorFlag = 1024;
            }
            flags |= colorFlag;
        }
        int visibleDefault = defaults & 0x10;
        Boolean visibleValue;
        // Bit 0x10 of defaults marks visible as defaulted and bit 0x20 marks onToggle; a defaulted
        // argument gets its group filled with 0x6000 or 0x30000 instead of a comparison.
        if (visibleDefault != 0) {
            flags |= 0x6000;
            visibleValue = visible;
        } else if ((changed & 0x6000) == 0) {
            visibleValue = visible;
            flags |= composer.f(visible) ? 16384 : 8192;
        } else {
            visibleValue = visible;
        }
        int toggleDefault = defaults & 0x20;
        W3.a_2 toggle;
        if (toggleDefault != 0) {
            flags |= 0x30000;
            toggle = onToggle;
        } else if ((0x30000 & changed) == 0) {
            toggle = onToggle;
            flags |= composer.h(onToggle) ? 131072 : 65536;
        } else {
            toggle = onToggle;
        }
        // The group at 0x1c0000 is always marked 0x180000 without comparison, like the third
        // group.
        int allFlags = flags | 0x180000;
        if ((changed & 0xc00000) == 0) {
            allFlags |= composer.h(onChange) ? 8388608 : 4194304;
        }
        H0.o_2 usedModifier;
        // Skip recomposition when no input changed
        if ((allFlags & 0x492493) == 4793490 && composer.C()) {
            // 4793490 equals 0x492492: every masked group must carry its unchanged bit (2, 16, 128
            // and so on) and bit 0 must be clear, so one differing argument sends control to the
            // else branch.
            composer.Q();
            usedModifier = modifier;
        } else {
            composer.S();
            H0.l_2 companion = H0.l_2.a;
            // With bit 0 of changed set and composer.A() false, the defaults are not applied; only
            // the border color group is cleared when bit 8 of defaults is set.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.Q();
                usedModifier = modifier;
                allFlags = (defaults & 8) != 0 ? allFlags & ~0x1c00 : allFlags;
            } else {
                // Defaults: bit 8 sets the amber border, bit 0x10 makes visibility fall back to
                // the remembered state, and bit 0x20 drops the toggle callback.
                if ((defaults & 8) != 0) {
                    borderColor = BlakeTheme.colorAmberFaint;
                    allFlags &= ~0x1c00;
                }
                visibleValue = visibleDefault != 0 ? null : visibleValue;
                fontSize = 13.0F;
                toggle = toggleDefault == 0 ? toggle : null;
                usedModifier = companion;
            }
            composer.q();
            Object remembered = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The Boolean is created as false on the first call and reused afterwards, so a field
            // with no visible argument starts with isVisible false.
            if (remembered == empty) {
                remembered = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                composer.g0(remembered);
            }
            v0.U_2 visibleState = (v0.U_2) remembered;
            // A non-null visible argument always wins over the remembered state.
            boolean isVisible = visibleValue != null ? visibleValue.booleanValue()
                    : ((Boolean) visibleState.getValue()).booleanValue();
            H0.o_2 bordered = I4.d_2.l(androidx.compose.foundation.layout.c_2.c(usedModifier, 1.0F), 1, borderColor,
                    BlakeShapes.fieldShape);
            float startPadding;
            float verticalPadding = startPadding = 12;
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.k(bordered, startPadding, 0.0F, 0.0F, 0.0F, 14);
            H0.f_2 verticalAlignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
            int rowHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(padded, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            // Opens the row node, which the last composer.p(true) in this branch closes after
            // ToggleRow; the inner box opened below is closed by the p(true) right after the text
            // field.
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                A.n_2.u(rowHash, composer, rowHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            H0.o_2 boxBase = androidx.compose.foundation.layout.a_2.i(b0.o0.a(companion, 1.0F), 0.0F,
                    verticalPadding, 1);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            H0.o_2 boxModifier = H0.a_2.d(boxBase, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, boxPolicy, composer);
            v0.d_2.X(setLocals, boxLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                A.n_2.u(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.X(setModifier, boxModifier, composer);
            // The hint is drawn only for an empty value; each branch opens with its own W key, and
            // both share the p(false) below.
            if (value.length() == 0) {
                composer.W(1341215745);
                float spacing = BlakeTheme.spacing;
                p1.H_2 hintStyle = BlakeTheme.textStyle(12.0F, u1.z_2.C);
                BlakeTextStyles.text(hint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, hintStyle, composer, allFlags >> 3 & 0xe, 3072, 57338);
            } else {
                composer.W(1341283015);
            }
            composer.p(false);
            float spacing = BlakeTheme.spacing;
            p1.H_2 textStyle = p1.H_2.a(BlakeTheme.textStyle(fontSize, u1.z_2.C), BlakeTheme.colorSlate, 0L, null,
                    null, 0L, null, 0, 0L, null, null, 16777214);
            O0.S_2 cursorBrush = new O0.S_2(BlakeTheme.colorAmber);
            // When isVisible is true, v1.G_2.b is used; otherwise a new v1.t_2 is built on each
            // pass through this branch.
            v1.H_2 transformation = isVisible ? v1.G_2.b : new v1.t_2();
            h0.k_2.a(value, onChange, androidx.compose.foundation.layout.c_2.c(companion, 1.0F), false, false,
                    textStyle, defaultTextStyle, null, true, 0, 0, transformation, null, null, cursorBrush, null,
                    composer, allFlags & 0xe | 0x6180180 | allFlags >> 18 & 0x70, 0, 46744);
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 2), composer);
            // The toggle action is rebuilt when the onToggle group reads 131072, its differs mark,
            // or when nothing has been stored yet; otherwise the stored one is reused.
            int toggleChanged = (allFlags & 0x70000) == 131072 ? 1 : 0;
            Object toggleAction = composer.L();
            W3.a_2 usedToggle;
            if (toggleChanged == 0 && toggleAction != empty) {
                usedToggle = toggle;
            } else {
                toggleAction = new P2.W_2(usedToggle = toggle, visibleState, 2);
                composer.g0(toggleAction);
            }
            ToggleRow(0, 0L, (W3.a_2) toggleAction, composer, isVisible);
            composer.p(true);
            toggle = usedToggle;
        }
        // When composer.u() returns a scope, its d field receives a MeshInfoContent holding this
        // call's final arguments together with changed and defaults.
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            restartScope.d = new MeshInfoContent(value, hint, usedModifier, borderColor, visibleValue, toggle,
                    fontSize, onChange, changed, defaults);
        }
    }

    /**
     * Builds a 40-unit box whose modifier carries a semantics object made from the label and a
     * P2.y_2 made from onToggle, with an 18-unit icon inside; label and icon both depend on
     * visible.
     */
    public static final void ToggleRow(int changed, long tint, W3.a_2 onToggle, v0.o_2 composer, boolean visible) {
        X3.j_2.f("onToggle", onToggle);
        composer.Y(-2006830019);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onToggle) ? 32 : 16;
        }
        // The tint group is always marked 0x80 and never compared, so in the skip test, where 146
        // is 0x92, tint can never force a rebuild.
        if ((changed & 0x180) == 0) {
            dirty |= 0x80;
        }
        if ((dirty & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            composer.S();
            int flags;
            if ((changed & 1) != 0 && !composer.A()) {
                composer.Q();
                flags = dirty & ~0x380;
            } else {
                tint = BlakeTheme.colorOrange;
                flags = dirty & ~0x380;
            }
            composer.q();
            String label = app.util4.L_2.u(visible ? R.string.mesh_toggle_hide_on : R.string.mesh_toggle_hide_off, composer);
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(companion, 40);
            boolean labelChanged = composer.f(label);
            Object semantics = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The semantics object is rebuilt when the label differs from the stored one, so
            // switching visible also refreshes it.
            if (labelChanged || semantics == empty) {
                semantics = new C2.g0_2(label, 21);
                composer.g0(semantics);
            }
            H0.o_2 described = n1.l_2.a(sized, false, (W3.c_2) semantics);
            // 32 is the differs mark for onToggle's group, set during the comparison above.
            int toggleChanged = (flags & 0x70) == 32 ? 1 : 0;
            Object click = composer.L();
            if (toggleChanged != 0 || click == empty) {
                click = new P2.y_2(onToggle, 21);
                composer.g0(click);
            }
            H0.o_2 clickable = I4.d_2.p(described, (W3.a_2) click);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 boxModifier = H0.a_2.d(clickable, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, boxPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, boxModifier, composer);
            r0.p_2.a(visible ? app.util4.I_2.V() : i2.u_2.S(), null, androidx.compose.foundation.layout.c_2.j(companion, 18),
                    tint, composer, 432);
            composer.p(true);
        }
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            // DeferredAction2 holds this call's changed, tint, onToggle and visible values.
            restartScope.d = new DeferredAction2(changed, tint, onToggle, visible);
        }
    }
}
