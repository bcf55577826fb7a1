/*
 * Exposes a serializer made by passing the gateways companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GatewayInfoCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.WaviclesMe.Gateways.Companion.serializer());
    }
}
