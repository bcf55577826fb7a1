/*
 * Returns PrimeWindowMiner's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class PrimeWindowMinerSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(PrimeWindowMiner.Companion.serializer());
    }
}
