package org.pelrador;

import java.util.Map;

/** The last revealed derivation index of each descriptor, as a wallet persists it. */
public final class IndexerChangeSet {
    private final Map<DescriptorId, I3.u_2> lastRevealed;

    public IndexerChangeSet(Map<DescriptorId, I3.u_2> lastRevealed) {
        this.lastRevealed = lastRevealed;
    }

    public final Map<DescriptorId, I3.u_2> getLastRevealed() {
        return lastRevealed;
    }
}
