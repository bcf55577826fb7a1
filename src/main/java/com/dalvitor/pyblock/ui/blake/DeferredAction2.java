/*
 * Deferred render call that stores its arguments now and draws one of two settings rows later,
 * when f receives a composer and a change value. The constructor used sets variant: the callback
 * one sets 0 and leads to InputFields.ToggleRow, and the String one sets 1 and leads to
 * SettingsDialogs.StatusLabel. The label field holds either the callback or the text, so its cast
 * in f is only valid for the matching variant.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DeferredAction2 implements W3.e {

    public final int variant;
    public final boolean enabled;
    public final Object label;
    public final long modifier;
    public final int updateMessage;

    public DeferredAction2(int i, String str, long j, boolean z) {
        this.variant = 1;
        this.label = str;
        this.enabled = z;
        this.modifier = j;
        this.updateMessage = i;
    }

    @Override
    public final Object f(Object composerArg, Object changed) {
        I3.B_2 unit = I3.B_2.a;
        switch (this.variant) {
            case 0: {
                // changed must be an Integer in both branches, because any other type throws
                // ClassCastException before the row is drawn.
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                // updateMessage is OR-ed with 1 first, so 4 is passed on as 5 and an odd 7 stays
                // 7.
                InputFields.ToggleRow(
                        v0.d_2.b0(this.updateMessage | 1),
                        this.modifier,
                        (W3.a_2) this.label,
                        composer,
                        this.enabled);
                return unit;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changed).intValue();
                SettingsDialogs.StatusLabel(
                        (String) this.label,
                        this.enabled,
                        this.modifier,
                        composer,
                        v0.d_2.b0(this.updateMessage | 1));
                return unit;
            }
        }
    }

    public DeferredAction2(int i, long j, W3.a_2 action, boolean z) {
        this.variant = 0;
        this.enabled = z;
        this.label = action;
        this.modifier = j;
        this.updateMessage = i;
    }
}
