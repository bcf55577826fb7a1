/*
 * Re-invokes BlakeComposables.showInputField with every argument captured at construction, plus
 * the composer it is handed. It holds all the inputs the field needs, so a later call draws the
 * field with exactly the same title, subtitle, flags, value and callback.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ChipComposable implements W3.e {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final long value;
    public final boolean error;
    public final W3.c_2 onChange;
    public final int changed;
    public final int defaults;

    public ChipComposable(String title, String subtitle, boolean enabled, boolean selected, boolean loading, long value, boolean error, W3.c_2 onChange, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.value = value;
        this.error = error;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is OR-ed into the stored changed flags before v0.d_2.b0 is applied. The Integer
        // argument is only type-checked by the cast above.
        int updateChangedFlags = v0.d_2.b0(this.changed | 1);
        W3.c_2 onChange = this.onChange;
        int defaults = this.defaults;
        BlakeComposables.showInputField(this.title, this.subtitle, this.enabled, this.selected, this.loading, this.value, this.error, onChange, composer, updateChangedFlags, defaults);
        return I3.B_2.a;
    }
}
