package com.dalvitor.pyblock.ui.blake;

/**
 * The node dialog's last steps (ScreenContent kind 5), unless a step is running: kind 0 (the close
 * page) turns the close into a forced one; kind 1 (the open page's finish) leaves the pages for
 * the channels tab.
 */
public final class ListStatesAction implements W3.a_2 {
    public final F0.w_2 pages;
    public final v0.U_2 busy;
    public final v0.U_2 tab;
    public final int kind;

    public ListStatesAction(F0.w_2 pages, v0.U_2 busy, v0.U_2 tab, int kind) {
        this.pages = pages;
        this.busy = busy;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (BlakeComposables.INSTANCE.readFlag(this.busy) || this.pages.isEmpty()) {
            return I3.B_2.a;
        }
        if (this.kind == 0) {
            int last = this.pages.size() - 1;
            this.pages.set(last, new PairPage(((PairPage) this.pages.get(last)).first, Boolean.TRUE));
        } else {
            this.pages.clear();
            this.tab.setValue(ChannelRole.CHANNELS);
        }
        return I3.B_2.a;
    }
}
