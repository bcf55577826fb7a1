/*
 * Returns BlakeApi.WHashrate's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class WHashrateSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WHashrate.Companion.serializer());
    }
}
