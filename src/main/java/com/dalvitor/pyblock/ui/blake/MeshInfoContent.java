package com.dalvitor.pyblock.ui.blake;

/** Restart lambda of InputFields.TextInputField: called again with its resolved arguments. */
public final class MeshInfoContent implements W3.e {
    public final String value;
    public final String hint;
    public final H0.o_2 modifier;
    public final long borderColor;
    public final Boolean visible;
    public final W3.a_2 onToggle;
    public final float fontSize;
    public final W3.c_2 onChange;
    public final int changed;
    public final int defaults;

    public MeshInfoContent(String value, String hint, H0.o_2 modifier, long borderColor, Boolean visible, W3.a_2 onToggle,
            float fontSize, W3.c_2 onChange, int changed, int defaults) {
        this.value = value;
        this.hint = hint;
        this.modifier = modifier;
        this.borderColor = borderColor;
        this.visible = visible;
        this.onToggle = onToggle;
        this.fontSize = fontSize;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        InputFields.TextInputField(this.value, this.hint, this.modifier, this.borderColor, this.visible, this.onToggle,
                this.fontSize, this.onChange, (v0.o_2) composer, v0.d_2.b0(this.changed | 1), this.defaults);
        return I3.B_2.a;
    }
}
