/*
 * Hands out the pool feed's blocks-response serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.ui.blake;

public final class BlocksRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.BlocksResp.Companion.serializer());
    }
}
