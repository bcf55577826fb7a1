package com.dalvitor.pyblock.ui.blake;

/** The node dialog's open-channel page (BlakeComposables.AmountInput), with the peer it starts from, or null. */
public final class DetailPage implements Page {
    public final String detail;

    public DetailPage(String detail) {
        this.detail = detail;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DetailPage && X3.j_2.a(this.detail, ((DetailPage) other).detail);
    }

    @Override
    public int hashCode() {
        return this.detail == null ? 0 : this.detail.hashCode();
    }
}
