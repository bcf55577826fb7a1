package com.dalvitor.pyblock.ui.blake;

/** The node dialog's close-channel page (BlakeComposables.ChannelCloseScreen): the channel and whether the close is forced. */
public final class PairPage implements Page {
    public final Object first;
    public final Object second;

    public PairPage(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PairPage && X3.j_2.a(this.first, ((PairPage) other).first)
                && X3.j_2.a(this.second, ((PairPage) other).second);
    }

    @Override
    public int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode());
    }
}
