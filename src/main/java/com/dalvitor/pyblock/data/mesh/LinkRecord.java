/*
 * Plain holder for a link id, a label and a creation time, each set once.
 */
package com.dalvitor.pyblock.data.mesh;

public final class LinkRecord {
    public final String linkId;
    public final String label;
    public final long createdAt;

    public LinkRecord(String str, String str2, long j) {
        this.linkId = str;
        this.label = str2;
        this.createdAt = j;
    }
}
