/*
 * Returns BlakeApi.WPool's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class WPoolSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WPool.Companion.serializer());
    }
}
