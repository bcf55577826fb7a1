/*
 * Returns a new serializer made by passing PoolFeed.BlockPenalty's companion serializer to
 * s4.a_2.Of.
 */
package com.dalvitor.pyblock.ui.blake;

import serial.KSerializer;

public final class BlockPenaltyCompanion {
    public final KSerializer serializer() {
        return new s4.a_2.Of(PoolFeed.BlockPenalty.Companion.serializer());
    }
}
