/*
 * Passes its view model, label, tag, click handler and adjusted changed flags to
 * BlakeTextKt.tagRow when invoked with a composer. Every kind value, including values outside 0 to
 * 2, reaches the same call with the same arguments, so kind does not change the result.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

public final class ScreenContentWrapper implements W3.e {
    public final int kind;
    public final ChatViewModel viewModel;
    public final String label;
    public final ChainTag tag;
    public final W3.a_2 onClick;
    public final int changed;

    public ScreenContentWrapper(ChatViewModel viewModel, String label, ChainTag tag, W3.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.label = label;
        this.tag = tag;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the lowest bit before v0.d_2.b0 is applied; e.g. changed 6 is
                // passed on as 7, and 7 stays 7.
                int flags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.tagRow(this.viewModel, this.label, this.tag, this.onClick, composer, flags);
                return I3.B_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int flags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.tagRow(this.viewModel, this.label, this.tag, this.onClick, composer, flags);
                return I3.B_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int flags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.tagRow(this.viewModel, this.label, this.tag, this.onClick, composer, flags);
                return I3.B_2.a;
            }
            // Kinds other than 0, 1 and 2, negatives included, land here.
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int flags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.tagRow(this.viewModel, this.label, this.tag, this.onClick, composer, flags);
                return I3.B_2.a;
            }
        }
    }
}
