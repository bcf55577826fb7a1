/*
 * Supplies a serializer by passing PoolFeed.PenaltyStatus's companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PenaltyStatusCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.PenaltyStatus.Companion.serializer());
    }
}
