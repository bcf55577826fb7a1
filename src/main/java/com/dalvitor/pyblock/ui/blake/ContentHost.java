/*
 * Holds a ChatViewModel, a label, two W3.a_2 callbacks, two W3.c_2 values and flags, and passes
 * them all to BlakeMessageContent.RenderTextBlock each time its two-argument f is called with a
 * v0.o_2 composer. The constructor only stores values, so every call reuses the same captured
 * arguments. Both mode branches make the identical call.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

public final class ContentHost implements W3.e {
    public final ChatViewModel navigator;
    public final String label;
    public final W3.a_2 onBack;
    public final W3.a_2 onNext;
    public final W3.c_2 leadingContent;
    public final W3.c_2 trailingContent;
    /**
     * Bit flags from the caller. f sets the lowest bit before passing them through v0.d_2.b0, so 4
     * becomes 5 and 5 stays 5.
     */
    public final int changedFlags;
    /**
     * Picks a switch branch in f, but every value, including ones other than 0, reaches the same
     * RenderTextBlock call.
     */
    public final int mode;

    public ContentHost(ChatViewModel navigator, String label, W3.a_2 onBack, W3.a_2 onNext, W3.c_2 leadingContent, W3.c_2 trailingContent, int changedFlags, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.label = label;
        this.onBack = onBack;
        this.onNext = onNext;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // The first argument must be a v0.o_2 and the second an Integer. The casts, and
                // getClass on the second, throw if either has another type or the Integer is null.
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                String str = this.label;
                W3.c_2 function1 = this.leadingContent;
                W3.c_2 function12 = this.trailingContent;
                BlakeMessageContent.RenderTextBlock(this.navigator, str, this.onBack, this.onNext, function1, function12, composer, updatedFlags);
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                String str = this.label;
                W3.c_2 function1 = this.leadingContent;
                W3.c_2 function12 = this.trailingContent;
                BlakeMessageContent.RenderTextBlock(this.navigator, str, this.onBack, this.onNext, function1, function12, composer, updatedFlags);
                return I3.B_2.a;
            }
        }
    }
}
