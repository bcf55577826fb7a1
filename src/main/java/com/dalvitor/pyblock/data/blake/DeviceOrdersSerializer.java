/*
 * Exposes the BlakeRentals.DeviceOrders serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class DeviceOrdersSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeRentals.DeviceOrders.Companion.serializer());
    }
}
