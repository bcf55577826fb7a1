/*
 * Hands out the serializer for PoolFeed.BlockPenalty by returning its shared singleton instance
 * rather than building a new one.
 */
package com.dalvitor.pyblock.ui.blake;

import serial.KSerializer;

public final class BlockPenaltyCompanion {
    public final KSerializer serializer() {
        return PoolFeed.BlockPenalty.BlockPenaltySerializer.INSTANCE;
    }
}
