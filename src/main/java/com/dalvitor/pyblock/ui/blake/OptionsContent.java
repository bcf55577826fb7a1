package com.dalvitor.pyblock.ui.blake;

/** Restart lambda of BlakeMessageContent.SwipeReplyBox (kinds 0 and 1, one per exit): called again with its arguments. */
public final class OptionsContent implements W3.e {
    public final W3.a_2 onReply;
    public final boolean swipeEnabled;
    public final D0.e content;
    public final int changed;
    public final int kind;

    public OptionsContent(W3.a_2 onReply, boolean swipeEnabled, D0.e content, int changed, int kind) {
        this.onReply = onReply;
        this.swipeEnabled = swipeEnabled;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        BlakeMessageContent.SwipeReplyBox(this.onReply, this.swipeEnabled, this.content, (v0.o_2) obj, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
