/*
 * Returns the GatewayProfile serializer passed through s4.a_2.of for decoding.
 */
package com.dalvitor.pyblock.data.blake;

public final class GatewayProfileCompanion {

    public final s4.a_2 serializer() {
        return s4.a_2.of(GatewayProfile.Companion.serializer());
    }
}
