package com.dalvitor.pyblock.data.mesh;

/** A map value holding a link's record (PruneFilter 18 drops those whose record is more than 60 s old). */
public final class LinkEntry {
    public final LinkRecord record;

    public LinkEntry(LinkRecord record) {
        this.record = record;
    }
}
