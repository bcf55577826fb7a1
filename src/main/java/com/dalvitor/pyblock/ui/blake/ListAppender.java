/*
 * A callback that adds UI events to a shared F0.w_2 list, with mode choosing the kind of event.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ListAppender implements W3.c_2 {
    public final int mode;
    public final F0.w_2 items;

    public ListAppender(F0.w_2 list, int i) {
        this.mode = i;
        this.items = list;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 wraps the incoming A2.d_2 in a ChannelHolder and appends it.
                A2.d_2 channel = (A2.d_2) obj;
                X3.j_2.f("it", channel);
                this.items.add(new ChannelHolder(channel));
                return I3.B_2.a;
            case 1:
                // Mode 1 appends after whatever events are already queued.
                String str = (String) obj;
                X3.j_2.f("it", str);
                this.items.add(new OpenWithPrefill(str));
                return I3.B_2.a;
            default:
                String pub = (String) obj;
                X3.j_2.f("pub", pub);
                F0.w_2 list = this.items;
                // Other modes clear the list first, so this OpenWithPrefill replaces any pending
                // events instead of joining them.
                list.clear();
                list.add(new OpenWithPrefill(pub));
                return I3.B_2.a;
        }
    }
}
