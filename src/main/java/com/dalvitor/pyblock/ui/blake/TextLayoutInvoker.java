/*
 * A two-argument callback that forwards the stored label, value, size and flag to
 * TextKt.ValueText, using the composer cast from its first argument. changed always has bit 0 set
 * before it goes to v0.d_2.b0, while defaults is passed through unchanged. The second argument is
 * only cast.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextLayoutInvoker implements W3.e {
    public final String label;
    public final String value;
    public final float size;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public TextLayoutInvoker(String label, String value, float size, boolean flag, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.size = size;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        int flags = v0.d_2.b0(this.changed | 1);
        boolean z = this.flag;
        int i = this.defaults;
        TextKt.ValueText(this.label, this.value, this.size, z, composer, flags, i);
        return I3.B_2.a;
    }
}
