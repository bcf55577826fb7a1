package com.dalvitor.pyblock.ui.blake;

import app.norravio.PeerInfo;
import app.norravio.PeerUri;

/**
 * The node dialog's taps on an entry (ScreenContent kind 5): kind 0 a peer of the node tab and
 * kind 2 the connected peer of the connect page open the open-channel page for that peer; kind 1
 * a channel of the channels tab opens its page.
 */
public final class ListEntryHandler implements W3.c_2 {
    public final F0.w_2 pages;
    public final int kind;

    public ListEntryHandler(F0.w_2 pages, int kind) {
        this.pages = pages;
        this.kind = kind;
    }

    @Override
    public final Object g(Object entry) {
        switch (this.kind) {
            case 0:
                this.pages.add(new DetailPage(((PeerInfo) entry).pubkey));
                break;
            case 2: {
                PeerUri peer = (PeerUri) entry;
                this.pages.add(new DetailPage(peer.pubkey + "@" + peer.hostPort()));
                break;
            }
            default:
                this.pages.add(new ResultPage(entry));
                break;
        }
        return I3.B_2.a;
    }
}
