/*
 * Hands BlakeApi.ChirpPool's generated serializer to s4.a_2.of and returns the result as a
 * KSerializer.
 */
package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

public final class ChirpPoolSerializer {
    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(BlakeApi.ChirpPool.Companion.serializer());
    }
}
