/*
 * Returns the result of s4.a_2.of applied to the serializer from the PoolFeed.ChirpCoinbase
 * companion.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SerializerHolder2 {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.ChirpCoinbase.Companion.serializer());
    }
}
