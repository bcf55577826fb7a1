/*
 * Calls SettingsDialogs.showToggle with the captured checked value and the captured changed flags,
 * with bit 0 set, passed through v0.d_2.b0. The Integer argument is only type-checked by the cast.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ToggleComposable implements W3.e {
    public final boolean checked;
    public final int changed;

    public ToggleComposable(int changed, boolean checked) {
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object f(Object o, Object o2) {
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) o2).getClass();
        SettingsDialogs.showToggle(v0.d_2.b0(changed | 1), composer, checked);
        return I3.B_2.a;
    }
}
