/*
 * Supplies a serializer for RedeemResp by passing its companion serializer through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.net;

public final class RedeemRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(ProRepo.RedeemResp.Companion.serializer());
    }
}
