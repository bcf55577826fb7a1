/*
 * Calls Panels.render again for the stored owner, passing the composer it receives and v0.d_2.b0
 * of the stored flags with bit 1 set. The integer argument only goes through intValue(), and both
 * mode cases run the same call. For flags 6, the value given to b0 is 7.
 */
package com.dalvitor.pyblock.ui.blake;

public final class RecomposeAdapter implements W3.e {
    public final int mode;
    public final PanelModel owner;
    public final int flags;

    public RecomposeAdapter(PanelModel owner, int flags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0:
                int changed = v0.d_2.b0(this.flags | 1);
                Panels.render(this.owner, composer, changed);
                return I3.B_2.a;
            default:
                int changed2 = v0.d_2.b0(this.flags | 1);
                Panels.render(this.owner, composer, changed2);
                return I3.B_2.a;
        }
    }
}
