package com.dalvitor.pyblock.ui.blake;

/**
 * The node dialog's tab buttons that open a page (ScreenContent kind 5): kinds 1 (the node tab's
 * copy-address) and 5 (the admin tab's receive) the receive-address page, 2 (the channels tab's
 * open) and 4 (the admin tab's open) the open-channel page, 3 (the admin tab's connect) the
 * connect-peer page.
 */
public final class ListAction implements W3.a_2 {
    public final F0.w_2 pages;
    public final int kind;

    public ListAction(F0.w_2 pages, int kind) {
        this.pages = pages;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 2:
            case 4:
                this.pages.add(new DetailPage(null));
                break;
            case 3:
                this.pages.add(PlainPages.INTERACTIVE);
                break;
            default:
                this.pages.add(PlainPages.STATIC);
                break;
        }
        return I3.B_2.a;
    }
}
