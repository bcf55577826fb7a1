/*
 * Turns a copied string into one of several actions chosen by the variant code, and is reached
 * through invoke either as a Function1 or through the c_2 interface. Variant 1 always hands the
 * text to the message source as a Message. Every other variant first checks SpaceRegistry.isOpen:
 * when it is false the text goes to the message source, and when it is true ClipboardBridge builds
 * an entry that replaces its static pending slot and sets hasPending. Every variant except 0 then
 * shows a short toast.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.widget.Toast;
import base.Unit;
import clip.ClipboardBridge;
import com.dalvitor.pyblock.R;
import functions.Function1;
import intrinsics.Intrinsics;
import messages.MessageSource;
import messages.PlatformMessageSource;
import app.canary.SpaceRegistry;
import text.Message;

public final class CopyToClipboardHandler implements Function1, W3.c_2 {
    /**
     * Each use casts this to PlatformMessageSource, so any other MessageSource implementation
     * fails with ClassCastException once a message path runs.
     */
    public final MessageSource $callback;
    public final Context $ctx;
    /**
     * Values 0 to 3 have their own branches; any other value, including a negative one, runs the
     * default branch.
     */
    public final int variant;

    public CopyToClipboardHandler(Context context, MessageSource messageSource, int i) {
        this.variant = i;
        this.$ctx = context;
        this.$callback = messageSource;
    }

    /**
     * Always builds variant 1, the branch that posts the message and a toast. Note that the
     * argument order differs from the other constructor.
     */
    public CopyToClipboardHandler(MessageSource messageSource, Context context) {
        this.variant = 1;
        this.$callback = messageSource;
        this.$ctx = context;
    }

    // SendDialogContent takes it as W3.c_2, whose g is the R8 name of invoke.
    @Override
    public final Object g(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // A non-String argument throws here, before any branch runs; a null one is rejected by the
        // check at the top of each branch.
        String str = (String) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter("it", str);
                Context context = this.$ctx;
                Intrinsics.checkNotNullParameter("ctx", context);
                // When the registry is not open, the text goes to the message source instead of to
                // the clipboard bridge.
                if (!SpaceRegistry.isOpen()) {
                    ((PlatformMessageSource) this.$callback).setMessage(new Message(6, str, null));
                    break;
                } else {
                    // Both static fields are overwritten, so a newer copy replaces any pending
                    // entry that has not been taken yet.
                    ClipboardBridge.pending = ClipboardBridge.create(context, str, "text");
                    ClipboardBridge.hasPending = true;
                    break;
                }
            // Unlike the other branches, this one neither consults SpaceRegistry nor checks ctx
            // for null before using it.
            case 1:
                Intrinsics.checkNotNullParameter("it", str);
                ((PlatformMessageSource) this.$callback).setMessage(new Message(6, str, null));
                Context context2 = this.$ctx;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context2, context2.getString(R.string.copied_to_clipboard), 0).show();
                break;
            // Cases 2 and 3 are the case 0 steps plus a toast that appears whichever path took the
            // text.
            case 2:
                Intrinsics.checkNotNullParameter("it", str);
                Context context3 = this.$ctx;
                Intrinsics.checkNotNullParameter("ctx", context3);
                if (!SpaceRegistry.isOpen()) {
                    ((PlatformMessageSource) this.$callback).setMessage(new Message(6, str, null));
                } else {
                    ClipboardBridge.pending = ClipboardBridge.create(context3, str, "text");
                    ClipboardBridge.hasPending = true;
                }
                Toast.makeText(context3, context3.getString(R.string.copied_to_clipboard), 0).show();
                break;
            case 3:
                Intrinsics.checkNotNullParameter("it", str);
                Context context4 = this.$ctx;
                Intrinsics.checkNotNullParameter("ctx", context4);
                if (!SpaceRegistry.isOpen()) {
                    ((PlatformMessageSource) this.$callback).setMessage(new Message(6, str, null));
                } else {
                    ClipboardBridge.pending = ClipboardBridge.create(context4, str, "text");
                    ClipboardBridge.hasPending = true;
                }
                Toast.makeText(context4, context4.getString(R.string.copied_to_clipboard), 0).show();
                break;
            // Same steps as cases 2 and 3, but the toast uses the clipboard_copied string rather
            // than copied_to_clipboard.
            default:
                Intrinsics.checkNotNullParameter("it", str);
                Context context5 = this.$ctx;
                Intrinsics.checkNotNullParameter("ctx", context5);
                if (!SpaceRegistry.isOpen()) {
                    ((PlatformMessageSource) this.$callback).setMessage(new Message(6, str, null));
                } else {
                    ClipboardBridge.pending = ClipboardBridge.create(context5, str, "text");
                    ClipboardBridge.hasPending = true;
                }
                Toast.makeText(context5, context5.getString(R.string.clipboard_copied), 0).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
