/*
 * Emits one clickable, full-width row: an arrow, a title and a count, then an amount followed by
 * "ᚒ". It implements the eight-argument W3.j_2 call: the arguments are unboxed, change bits are
 * gathered for each one, and the whole body is skipped when the flags show no change and
 * composer.C() agrees. Clicking anywhere on the row runs toggle, and the Boolean only chooses the
 * arrow glyph, ▾ when true and ▸ when false.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;
import helpers.HashMix;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ColorUtil;

public final class ToggleRow implements W3.j_2 {
    public static final ToggleRow INSTANCE = new ToggleRow();

    @Override
    public final Object i(String str, Integer num, Long l, O0.v_2 colorValue, Boolean bool, Object obj, Object obj2, Integer num2) {
        int intValue = num.intValue();
        long longValue = l.longValue();
        boolean booleanValue = bool;
        Function0 toggle = (Function0) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        int intValue2 = num2.intValue();
        X3.j_2.f("title", str);
        X3.j_2.f("toggle", toggle);
        // Compose change flags: one pair of bits per argument.
        int dirty;
        // A bit pair is probed only when the caller left it at zero; for the title, 4 means
        // changed and 2 means unchanged, and the later arguments use the same pattern shifted by
        // three bits each.
        if ((intValue2 & 6) == 0) {
            dirty = (composer.f(str) ? 4 : 2) | intValue2;
        } else {
            dirty = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            dirty |= composer.d(intValue) ? 32 : 16;
        }
        if ((intValue2 & 384) == 0) {
            dirty |= composer.e(longValue) ? 256 : 128;
        }
        int i2 = intValue2 & 3072;
        long color = colorValue.a;
        if (i2 == 0) {
            dirty |= composer.e(color) ? 2048 : 1024;
        }
        if ((intValue2 & 24576) == 0) {
            dirty |= composer.g(booleanValue) ? 16384 : 8192;
        }
        if ((intValue2 & 196608) == 0) {
            dirty |= composer.h(toggle) ? 131072 : 65536;
        }
        // The body is skipped only if the masked flags equal exactly 599186, with the low bit
        // clear and the argument bits in the unchanged pattern, and composer.C() returns true;
        // otherwise the row is emitted in full.
        if ((599187 & dirty) == 599186 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifierCompanion = H0.l_2.a;
            H0.o_2 modifier = ColorUtil.clickable(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 0.0f, 6, 1), toggle);
            H0.f_2 verticalAlignment = H0.b_2.I;
            b0.n0 measurePolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash is written on the first pass or when the remembered value differs from
            // keyHash, and not otherwise.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(keyHash))) {
                HashMix.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            String str2 = booleanValue ? "▾" : "▸";
            // Example: open true, title "Inputs" and count 3 give "▾ Inputs · 3".
            String format = str2 + " " + str + " · " + intValue;
            float f = AppTheme.fontScale;
            p1.H_2 createTextStyle = AppTheme.createTextStyle(10.0f, u1.z_2.G);
            long packed = CoreUtils.packInt(1);
            // Shifting dirty right by three moves the color's change bits (1024/2048) into the
            // 128/256 slot that showText's color parameter uses, so its change state carries
            // through.
            ChatComponents.showText(format, createTextStyle, color, b0.o0.a(modifierCompanion, 1.0f), packed, null, 0.0f, composer, ((dirty >> 3) & 896) | 24576, 96);
            ChatComponents.showText(AppTheme.formatAmount(longValue).concat(" ᚒ"), AppTheme.createTextStyle(10.0f, u1.z_2.C), AppTheme.colorGray, null, 0L, null, 0.0f, composer, 0, 120);
            // Closes the row node started above; removing it would leave the composer's groups
            // unbalanced.
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
