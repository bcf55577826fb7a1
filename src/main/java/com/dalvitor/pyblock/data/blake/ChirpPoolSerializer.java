/*
 * Accessor returning the shared ChirpPool serializer singleton for kotlinx.serialization lookups.
 */
package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

public final class ChirpPoolSerializer {
    public final KSerializer serializer() {
        return BlakeApi.ChirpPool.ChirpPoolSerializer.INSTANCE;
    }
}
