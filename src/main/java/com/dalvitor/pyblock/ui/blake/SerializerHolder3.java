/*
 * Returns the PoolFeed.WWindowX companion serializer, wrapped with s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SerializerHolder3 {

    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.WWindowX.Companion.serializer());
    }
}
