/*
 * Hands out the shared BlockMaturitySerializer instance as the KSerializer for
 * PoolFeed.BlockMaturity.
 */
package com.dalvitor.pyblock.ui.blake;

import serialization.KSerializer;

public final class MaturityCompanion {
    public final KSerializer serializer() {
        return PoolFeed.BlockMaturity.BlockMaturitySerializer.INSTANCE;
    }
}
