package com.dalvitor.pyblock.ui.blake;

/** The node dialog's back on every page (ScreenContent kind 5): the last page goes, unless a step is running. */
public final class ListStateAction implements W3.a_2 {
    public final F0.w_2 pages;
    public final v0.U_2 busy;
    public final int kind;

    public ListStateAction(F0.w_2 pages, v0.U_2 busy, int kind) {
        this.pages = pages;
        this.busy = busy;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        BlakeComposables.INSTANCE.removeLastPage(this.pages, this.busy);
        return I3.B_2.a;
    }
}
