/*
 * Supplies a serializer for RwArmResp by passing its companion serializer through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.net;

public final class RwArmRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(RwArmResp.Companion.serializer());
    }
}
