/*
 * Adapts a stored callback, select handler, enabled flag and changed bits into a two-argument call
 * that draws one picker. Kind 0 draws the menu option list and kind 1 the reply picker dialog.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PickerWrapper implements W3.e {

    public final int kind;
    public final W3.a_2 callback;
    public final boolean enabled;
    public final W3.c_2 onSelected;
    /**
     * Bits passed on to the picker; f sets bit 0 and runs them through v0.d_2.b0 before each call.
     */
    public final int changed;

    public PickerWrapper(W3.a_2 callback, boolean z, W3.c_2 onEmojiSelected, int i) {
        kind = 1;
        this.callback = callback;
        this.enabled = z;
        this.onSelected = onEmojiSelected;
        this.changed = i;
    }

    /**
     * Takes the same four values as the other constructor in a different order; only kind tells
     * them apart.
     */
    public PickerWrapper(boolean z, W3.a_2 callback, W3.c_2 onIdentSelected, int i) {
        kind = 0;
        this.enabled = z;
        this.callback = callback;
        this.onSelected = onIdentSelected;
        this.changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int changedFlags;
        int i = kind;
        v0.o_2 composer = (v0.o_2) obj;
        Integer flags = (Integer) obj2;
        switch (i) {
            case 0:
                // The flags argument is unboxed but its value is not used; only the stored changed
                // bits reach the picker.
                flags.intValue();
                changedFlags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.menuOptions(changedFlags, this.callback, this.onSelected, composer, this.enabled);
                return I3.B_2.a;
            default:
                flags.intValue();
                changedFlags = v0.d_2.b0(this.changed | 1);
                ReplyBubble.showPickerDialog(changedFlags, this.callback, this.onSelected, composer, this.enabled);
                return I3.B_2.a;
        }
    }
}
