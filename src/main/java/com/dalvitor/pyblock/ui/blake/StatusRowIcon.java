package com.dalvitor.pyblock.ui.blake;

/**
 * The icon content of BlakeComposable kind 2's status rows (BlakeTextStyles.firstRowIcon,
 * secondRowIcon, thirdRowIcon: pending, failed, confirmed), which no file holds: material icons.
 */
public final class StatusRowIcon implements W3.e {
    public final int kind;

    public StatusRowIcon(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        v0.o_2 c = (v0.o_2) composer;
        if ((((Integer) changed).intValue() & 3) == 2 && c.C()) {
            c.Q();
        } else {
            BlakeParts.statusIcon(this.kind, c, 0);
        }
        return I3.B_2.a;
    }
}
