package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

/**
 * Hands BlakeApi.WaviclesStats's generated serializer to s4.a_2.of and returns the result as a
 * KSerializer.
 */
public final class WaviclesStatsSerializer {
    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(BlakeApi.WaviclesStats.Companion.serializer());
    }
}
