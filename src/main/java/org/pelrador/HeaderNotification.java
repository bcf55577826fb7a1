package org.pelrador;

/** A new chain tip that an Electrum server announces: its height and header. */
public final class HeaderNotification {
    private final long height;
    private final Header header;

    public HeaderNotification(long height, Header header, Object $constructor_marker) {
        this.height = height;
        this.header = header;
    }

    public final long getHeight_s_VKNKU() {
        return height;
    }

    public final Header getHeader() {
        return header;
    }
}
