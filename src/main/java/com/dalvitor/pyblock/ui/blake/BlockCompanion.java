/*
 * Exposes the serializer of PoolFeed.Block by delegating to its companion object.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlinx.serialization.KSerializer;

public final class BlockCompanion {
    public final KSerializer serializer() {
        return PoolFeed.Block.Companion.serializer();
    }
}
