/*
 * Holds a long value, two callbacks and a flag word, and when invoked through f forwards them with
 * the first argument to one of two GroupLineRenderer methods, chosen by variant, returning
 * I3.B_2.a.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;

public final class ContentWrapper implements W3.e {
    /**
     * 0 routes f to showTimestamp; every other value goes to drawPickerSheet.
     */
    public final int variant;
    public final long value;
    public final W3.c_2 onSelect;
    public final W3.a_2 onDismiss;
    public final int changedFlags;

    public ContentWrapper(long j, W3.c_2 function1, W3.a_2 actionCallback, int i, int i2) {
        this.variant = i2;
        this.value = j;
        this.onSelect = function1;
        this.onDismiss = actionCallback;
        this.changedFlags = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // The stored flags get their lowest bit set before b0 transforms them.
                int updateChangedFlags = v0.d_2.b0(this.changedFlags | 1);
                GroupLineRenderer.showTimestamp(this.value, this.onSelect, this.onDismiss, composer, updateChangedFlags);
                return I3.B_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.b0(this.changedFlags | 1);
                GroupLineRenderer.drawPickerSheet(this.value, this.onSelect, this.onDismiss, composer2, updateChangedFlags2);
                return I3.B_2.a;
        }
    }
}
