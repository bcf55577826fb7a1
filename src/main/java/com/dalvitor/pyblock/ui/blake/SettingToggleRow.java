/*
 * Composable row for one settings toggle: after checking its arguments it works out change bits
 * for each argument, then either skips or draws a SectionSpacer followed by a ToggleRow with the
 * title, subtitle, checked flag and toggle callback.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SettingToggleRow implements W3.i_2 {
    @Override
    public final Object d(Object titleArg, Object subArg, Object checkedArg, Object toggleArg, Object composerArg, Object changedArg) {
        String title = (String) titleArg;
        String sub = (String) subArg;
        boolean checked = (Boolean) checkedArg;
        W3.a_2 onToggle = (W3.a_2) toggleArg;
        v0.o_2 composer = (v0.o_2) composerArg;
        int g = (Integer) changedArg;
        X3.j_2.f("title", title);
        X3.j_2.f("sub", sub);
        X3.j_2.f("toggle", onToggle);
        int changed = g;
        // Each pair of bits is filled only when the caller left it zero, by asking the composer
        // about that argument: title uses 2/4, sub 16/32, checked 128/256, onToggle 1024/2048.
        if ((changed & 6) == 0) {
            changed |= composer.f(title) ? 4 : 2;
        }

        if ((changed & 48) == 0) {
            changed |= composer.f(sub) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            changed |= composer.g(checked) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            changed |= composer.h(onToggle) ? 2048 : 1024;
        }

        if ((changed & 9363) == 9362 && composer.C()) {
            composer.Q();
        } else {
            BlakeTextKt.SectionSpacer(0, composer);
            // Shifting by 6 moves onToggle's 1024/2048 bits to 65536/131072, inside the 458752
            // mask, while changed & 1022 keeps the title, sub and checked bits where they were.
            int toggleFlags = changed << 6 & 458752;
            BlakeTextKt.ToggleRow(title, sub, checked, false, 0, onToggle, composer, (changed & 1022) | toggleFlags, 24);
        }
        return I3.B_2.a;
    }
}
