package com.dalvitor.pyblock.ui.blake;

/** A channel page's close buttons (ScreenContent kind 5): opens the close page for the page's channel, forced or not. */
public final class PageResultHandler implements W3.c_2 {
    public final Page page;
    public final int kind;
    public final F0.w_2 pages;

    public PageResultHandler(Page page, int kind, F0.w_2 pages) {
        this.page = page;
        this.kind = kind;
        this.pages = pages;
    }

    @Override
    public final Object g(Object force) {
        this.pages.add(new PairPage(((ResultPage) this.page).result, force));
        return I3.B_2.a;
    }
}
