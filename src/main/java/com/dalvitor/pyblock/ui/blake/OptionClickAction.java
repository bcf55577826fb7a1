package com.dalvitor.pyblock.ui.blake;

/** The click of one row of ScreenContent kind 14's option list: runs the list's selection callback. */
public final class OptionClickAction implements W3.a_2 {
    public final W3.a_2 onSelect;
    public final int kind;
    public final OptionItem option;

    public OptionClickAction(W3.a_2 onSelect, int kind, OptionItem option) {
        this.onSelect = onSelect;
        this.kind = kind;
        this.option = option;
    }

    @Override
    public final Object a() {
        onSelect.a();
        return I3.B_2.a;
    }
}
