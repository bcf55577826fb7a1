/*
 * Returns BlakeApi.WWav's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class WWavSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WWav.Companion.serializer());
    }
}
