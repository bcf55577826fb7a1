/*
 * Runs one of five click actions in a(), chosen by the mode fixed at construction. The four
 * constructors differ only in parameter order, and that order sets mode to 0, 4, 3 or a value the
 * caller gives. Most modes build a new object from the shared Context and v0.U_2 holders and pass
 * it with $showSettings to i4.A_2.v, and some first write a Boolean into $showSend or $userInput.
 * The same holders are read and written across modes, so each holder's value must match the type
 * that each mode casts it to.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class ClickActionHandler implements W3.a_2 {
    /**
     * Holds 0, 1, 2, 3 or any other value, which goes to the default branch; only the third
     * constructor can set 1, 2 or other values.
     */
    public final int mode;
    public final n4.c_2 $showSettings;
    public final Context $showEmojiPicker;
    public final v0.U_2 $showSend;
    public final v0.U_2 $userInput;
    public final v0.U_2 $state;
    public final v0.U_2 $text;

    @Override
    public final Object a() {
        // Every case returns I3.B_2.a, so callers get no result that depends on the mode.
        switch (this.mode) {
            case 0:
                i4.A_2.v(this.$showSettings, null, null, new HandleKeyboardEvent(null, this.$showEmojiPicker, this.$showSend, this.$userInput, this.$state, this.$text), 3);
                return I3.B_2.a;
            case 1:
                // Set to true before i4.A_2.v is called, so anything reading $showSend afterwards
                // sees true.
                this.$showSend.setValue(Boolean.TRUE);
                i4.A_2.v(this.$showSettings, null, null, new CorrectKeyAnimation(null, this.$showEmojiPicker, this.$userInput, this.$state, this.$showSend, this.$text), 3);
                return I3.B_2.a;
            case 2:
                // In this mode $showSend is read as a String, unlike the Boolean it holds in the
                // other modes; the text goes through f4.k_2.Z0 and toString before the check.
                String strT0 = f4.k_2.Z0((String) this.$showSend.getValue()).toString();
                // $userInput works as a guard: it is set to true before the call, so repeat clicks
                // do nothing while it stays true. Nothing happens either when f4.k_2.D0 returns
                // true for the text.
                if (!f4.k_2.D0(strT0) && !((Boolean) this.$userInput.getValue()).booleanValue()) {
                    this.$userInput.setValue(Boolean.TRUE);
                    i4.A_2.v(this.$showSettings, null, null, new HandleVerificationResult(null, this.$showEmojiPicker, strT0, this.$userInput, this.$showSend, this.$state, this.$text), 3);
                }
                return I3.B_2.a;
            case 3:
                // Cleared first; the follow-up runs only when $userInput holds true.
                this.$showSend.setValue(Boolean.FALSE);
                if (((Boolean) this.$userInput.getValue()).booleanValue()) {
                    BlakeTextStyles.launchFollowUp(this.$showSettings, this.$state, this.$showEmojiPicker, this.$text);
                }
                return I3.B_2.a;
            // Reached for mode 4 from the second constructor and for any unlisted mode value from
            // the third.
            default:
                this.$showSend.setValue(Boolean.TRUE);
                n4.c_2 coroutineScope = this.$showSettings;
                i4.A_2.v(coroutineScope, null, null, new ValidationFeedbackCoroutine(null, this.$showEmojiPicker, this.$userInput, this.$showSend, this.$state, this.$text), 3);
                return I3.B_2.a;
        }
    }

    public ClickActionHandler(n4.c_2 coroutineScope, Context context, v0.U_2 showSend, v0.U_2 userInput, v0.U_2 state, v0.U_2 text) {
        this.mode = 0;
        this.$showSettings = coroutineScope;
        this.$showEmojiPicker = context;
        this.$showSend = showSend;
        this.$userInput = userInput;
        this.$state = state;
        this.$text = text;
    }

    /**
     * Taking showSend before the Context is what selects mode 4 instead of mode 0.
     */
    public ClickActionHandler(n4.c_2 coroutineScope, v0.U_2 showSend, Context context, v0.U_2 userInput, v0.U_2 state, v0.U_2 text) {
        this.mode = 4;
        this.$showSettings = coroutineScope;
        this.$showSend = showSend;
        this.$showEmojiPicker = context;
        this.$userInput = userInput;
        this.$state = state;
        this.$text = text;
    }

    public ClickActionHandler(n4.c_2 coroutineScope, v0.U_2 showSend, v0.U_2 userInput, Context context, v0.U_2 state, v0.U_2 text, int i) {
        this.mode = i;
        this.$showSettings = coroutineScope;
        this.$showSend = showSend;
        this.$userInput = userInput;
        this.$showEmojiPicker = context;
        this.$state = state;
        this.$text = text;
    }

    /**
     * Taking the two holders first selects mode 3.
     */
    public ClickActionHandler(v0.U_2 showSend, v0.U_2 userInput, n4.c_2 coroutineScope, v0.U_2 state, Context context, v0.U_2 text) {
        this.mode = 3;
        this.$showSend = showSend;
        this.$userInput = userInput;
        this.$showSettings = coroutineScope;
        this.$state = state;
        this.$showEmojiPicker = context;
        this.$text = text;
    }
}
