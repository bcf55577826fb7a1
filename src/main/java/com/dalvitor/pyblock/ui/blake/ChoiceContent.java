/*
 * Holds the arguments of one AppUtils.renderDialog call and replays that call when invoked with a
 * composer and an Integer. Both values of mode take the same steps and return I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ChoiceContent implements W3.e {
    public final int mode;
    public final String text;
    public final market.ChoiceOption padding;
    public final boolean enabled;
    public final H0.o_2 style;
    public final String title;
    public final D0.e label;
    /**
     * Flag bits passed on to renderDialog. Their low bit is forced on before the call.
     */
    public final int changed;
    /**
     * Mask passed unchanged as the last renderDialog argument.
     */
    public final int defaults;

    public ChoiceContent(String text, market.ChoiceOption padding, boolean enabled, H0.o_2 style, String title,
            D0.e label, int changed, int defaults, int mode) {
        this.mode = mode;
        this.text = text;
        this.padding = padding;
        this.enabled = enabled;
        this.style = style;
        this.title = title;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object objectArg, Object objectArg2) {
        switch (mode) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) objectArg;
                    ((Integer) objectArg2).getClass();
                    // Sets the lowest bit before handing the value to v0.d_2.b0. For example,
                    // changed 6 becomes 7, while 7 stays 7.
                    int changedFlags = v0.d_2.b0(changed | 1);
                    String str = this.text;
                    market.ChoiceOption option = padding;
                    D0.e content = label;
                    int defaultMask = defaults;
                    AppUtils.renderDialog(str, option, enabled, style, title, content, composer, changedFlags, defaultMask);
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) objectArg;
                    ((Integer) objectArg2).getClass();
                    int changedFlags = v0.d_2.b0(changed | 1);
                    String str = this.text;
                    market.ChoiceOption option = padding;
                    D0.e content = label;
                    int defaultMask = defaults;
                    AppUtils.renderDialog(str, option, enabled, style, title, content, composer, changedFlags, defaultMask);
                    return I3.B_2.a;
                }
        }
    }
}
