package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

/**
 * Hands BlakeMiner.Worker's generated serializer to s4.a_2.of and returns the result as a
 * KSerializer.
 */
public final class MinerWorkerSerializer {
    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(BlakeMiner.Worker.Companion.serializer());
    }
}
