/*
 * Replays one of two composable calls with arguments captured at construction, and the constructor
 * that was used decides which one. Variant 0 forwards to PageDialogs.showAskDialog. Any other
 * variant forwards to ReplyBubble.emojiSheet, with the stored callbacks cast to the types that
 * function expects. Both branches take the composer from the invoke call, so the same instance can
 * be called again with a new composer.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import core.Unit;

public final class DualModeComposable implements Function2 {

    /**
     * The constructor ordered (text, onClick, contentDescription, content, changed) sets 1, and
     * the one ordered (text, contentDescription, content, onClick, changed) sets 0.
     */
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final String contentDescription;
    public final Function1 content;
    /**
     * Caller's changed-flags mask; invoke ORs in 1 before passing it through updateChangedFlags.
     */
    public final int changed;

    public DualModeComposable(String str, Function0 actionCallback2, String str2, Function1 function1, int i) {
        this.variant = 1;
        this.text = str;
        this.onClick = actionCallback2;
        this.contentDescription = str2;
        this.content = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).getClass();
                    // Only the second invoke argument is unboxed and its value is ignored; the
                    // mask comes from the field instead, for example changed 6 becomes 7 before
                    // conversion.
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    Function1 function1 = this.content;
                    PageDialogs.showAskDialog(this.text, this.contentDescription, function1, this.onClick, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).getClass();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    String text = this.text;
                    String contentDescription = this.contentDescription;
                    Function1 function1 = this.content;
                    // Argument order differs from the dialog branch: the flags come first and the
                    // composer last, and onClick and content are cast to the callback types
                    // emojiSheet takes.
                    ReplyBubble.emojiSheet(iUpdateChangedFlags, (W3.a_2) this.onClick, (W3.c_2) function1, text, contentDescription, (v0.o_2) composer);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The parameter order here (contentDescription, then content, then onClick) is all that tells
     * this constructor apart from the one above.
     */
    public DualModeComposable(String text, String contentDescription, Function1 content, Function0 onClick, int changed) {
        this.variant = 0;
        this.text = text;
        this.contentDescription = contentDescription;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
    }

}
