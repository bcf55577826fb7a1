/*
 * Renders one of four chat composables, chosen by kind, from a two-argument callback. The first
 * argument is cast to the composer and the second is ignored. Each branch passes the stored view
 * model and callback, plus flags with its lowest bit set and run through v0.d_2.b0, then returns
 * I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

public final class FlowCollectorAdapter implements W3.e {
    // Selects which composable this instance renders.
    public final int kind;
    public final ChatViewModel context;
    public final W3.a_2 body;
    public final int flags;

    /**
     * The parameter order differs from the field order: i becomes flags and the last parameter,
     * i2, becomes kind.
     */
    public FlowCollectorAdapter(ChatViewModel chatViewModel, W3.a_2 callback, int i, int i2) {
        this.kind = i2;
        this.context = chatViewModel;
        this.body = callback;
        this.flags = i;
    }

    @Override
    public final Object f(Object o, Object o2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) o;
        switch (kind) {
            case 0: { int changed = v0.d_2.b0(flags | 1);
                    BlakeMessageContent.ClientDialog(context, body, composer, changed);
                      return I3.B_2.a; }
            case 1: { int changed = v0.d_2.b0(flags | 1);
                    BlakeTextKt.ChatSection(context, body, composer, changed);
                           return I3.B_2.a; }
            case 2: { int changed = v0.d_2.b0(flags | 1);
                    BlakeTextKt.ChatBar(context, body, composer, changed);
                           return I3.B_2.a; }
            // Every kind other than 0, 1 and 2, including negative values, renders ChatSheet.
            default: { int changed = v0.d_2.b0(flags | 1);
                    SettingsDialogs.ChatSheet(context, body, composer, changed);
                           return I3.B_2.a; }
        }
    }
}
