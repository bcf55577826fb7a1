/*
 * Returns the BlakeMiner.ConnectPool serializer after passing it through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class ConnectPoolCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeMiner.ConnectPool.Companion.serializer());
    }
}
