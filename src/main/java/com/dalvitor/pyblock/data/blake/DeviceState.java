/*
 * Supplies the BlakeApi.WClient serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class DeviceState {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WClient.Companion.serializer());
    }
}
