package com.dalvitor.pyblock.ui.blake;

public final class WStatsCompanion {
    /**
     * Always returns the same serializer instance for PoolFeed.WStatsX.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.WStatsX.Companion.serializer());
    }
}
