/*
 * Returns BlakeApi.WMiner's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class WMinerSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WMiner.Companion.serializer());
    }
}
