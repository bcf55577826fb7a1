/*
 * Deferred render call with four variants, each fixed by the constructor that built it, that
 * forwards stored arguments to one composable row when f receives a composer and a change value.
 * The shared payload and action fields are Object slots whose contents depend on variant, and f
 * casts them back to the types that constructor accepted. Variant 0 goes to
 * BlakeTextStyles.ActionRow, 1 to CopyButton.HintTextField, 2 to SettingsDialogs.ValueRow and 3 to
 * SettingsDialogs.ActionButton.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DeferredCall3 implements W3.e {

    public final int variant;
    public final String title;
    public final Object payload;
    public final boolean enabled;
    public final Object action;
    public final int level;
    public final int flags;

    /**
     * Variant 2: payload holds the String text and action holds the callback, matching the casts
     * in the ValueRow branch.
     */
    public DeferredCall3(String title, boolean enabled, String text, W3.a_2 action, int level, int flags) {
        this.variant = 2;
        this.title = title;
        this.enabled = enabled;
        this.payload = text;
        this.action = action;
        this.level = level;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composerArg, Object changed) {
        I3.B_2 unit = I3.B_2.a;
        switch (this.variant) {
            case 0: {
                // In every branch changed must be an Integer, since each branch casts and unboxes
                // it before drawing.
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                BlakeTextStyles.ActionRow(
                        this.title,
                        (W3.a_2) this.action,
                        this.enabled,
                        (D0.e) this.payload,
                        composer,
                        v0.d_2.b0(this.level | 1),
                        this.flags);
                return unit;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                // Here level is passed as is and flags is OR-ed with 1, the reverse of the other
                // three branches. With level 6 and flags 2 this call gets 6 and 3, where variant 0
                // would get 7 and 2.
                CopyButton.HintTextField(
                        this.title,
                        (String) this.action,
                        this.level,
                        this.enabled,
                        (W3.c_2) this.payload,
                        composer,
                        v0.d_2.b0(this.flags | 1));
                return unit;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                SettingsDialogs.ValueRow(
                        this.title,
                        this.enabled,
                        (String) this.payload,
                        (W3.a_2) this.action,
                        composer,
                        v0.d_2.b0(this.level | 1),
                        this.flags);
                return unit;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                SettingsDialogs.ActionButton(
                        this.title,
                        (H0.o_2) this.payload,
                        this.enabled,
                        (W3.a_2) this.action,
                        composer,
                        v0.d_2.b0(this.level | 1),
                        this.flags);
                return unit;
            }
        }
    }

    /**
     * Variant 0: action holds the callback and payload holds the D0.e content.
     */
    public DeferredCall3(
            String title,
            W3.a_2 action,
            boolean enabled,
            D0.e content,
            int level,
            int flags) {
        this.variant = 0;
        this.title = title;
        this.action = action;
        this.enabled = enabled;
        this.payload = content;
        this.level = level;
        this.flags = flags;
    }

    /**
     * Variant 3: payload holds the H0.o_2 modifier and action holds the callback.
     */
    public DeferredCall3(
            String title,
            H0.o_2 modifier,
            boolean enabled,
            W3.a_2 action,
            int level,
            int flags) {
        this.variant = 3;
        this.title = title;
        this.payload = modifier;
        this.enabled = enabled;
        this.action = action;
        this.level = level;
        this.flags = flags;
    }

    /**
     * Variant 1 reverses the usual slot use: the hint String goes into action and the onChange
     * W3.c_2 goes into payload.
     */
    public DeferredCall3(
            String title,
            String hint,
            int level,
            boolean enabled,
            W3.c_2 onChange,
            int flags) {
        this.variant = 1;
        this.title = title;
        this.action = hint;
        this.level = level;
        this.enabled = enabled;
        this.payload = onChange;
        this.flags = flags;
    }
}
