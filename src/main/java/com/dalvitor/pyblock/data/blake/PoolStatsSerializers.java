/*
 * Supplies the BlakeApi.PoolStats companion serializer, wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class PoolStatsSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.PoolStats.Companion.serializer());
    }
}
