/*
 * Carries the arguments for one of four draw calls. When it is invoked with a composer object and
 * an Integer, it forwards them and passes flags | 1 through v0.d_2.b0. kind picks the target: 0
 * draws a text row, 1 a release card, 2 an action button, and any other value a fill bar. payload
 * is cast to the type that target expects, so kind and payload must agree or a ClassCastException
 * follows.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ReleaseCard;

public final class ComposeDispatcher implements W3.e {
    public final int kind;
    public final Object payload;
    public final int flags;
    public final int value;

    /**
     * Both constructors take the same four values in a different order; in each, the last argument
     * is kind.
     */
    public ComposeDispatcher(int i, Object obj, int i2, int i3) {
        this.kind = i3;
        this.value = i;
        this.payload = obj;
        this.flags = i2;
    }

    public ComposeDispatcher(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.payload = obj;
        this.value = i;
        this.flags = i2;
    }

    @Override
    public final Object f(Object object, Object object2) {
        switch (this.kind) {
            case 1:
                v0.o_2 composer = (v0.o_2) object;
                // The Integer argument is unboxed but not passed on; only the stored flags reach
                // the draw call.
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags = v0.d_2.b0(this.flags | 1);
                SettingsDialogs.drawReleaseCard((ReleaseCard) this.payload, this.value, composer, updateChangedFlags);
                return I3.B_2.a;
            case 2:
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags2 = v0.d_2.b0(this.flags | 1);
                SettingsDialogs.drawActionButton(this.value, (W3.a_2) this.payload, (v0.o_2) object, updateChangedFlags2);
                return I3.B_2.a;
            case 0:
                v0.o_2 composer2 = (v0.o_2) object;
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags3 = v0.d_2.b0(this.flags | 1);
                BlakeTextKt.drawTextRow(this.value, (String) this.payload, composer2, updateChangedFlags3);
                return I3.B_2.a;
            default:
                v0.o_2 composer3 = (v0.o_2) object;
                Integer num = (Integer) object2;
                int intValue = num.intValue();
                int updateChangedFlags4 = v0.d_2.b0(this.flags | 1);
                ChatComponentsKt.drawFillBar((ChatEvent) this.payload, this.value, composer3, updateChangedFlags4);
                return I3.B_2.a;
        }
    }
}
