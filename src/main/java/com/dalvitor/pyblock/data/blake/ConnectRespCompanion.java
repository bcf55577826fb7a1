/*
 * Returns the BlakeMiner.ConnectResp serializer after passing it through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class ConnectRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeMiner.ConnectResp.Companion.serializer());
    }
}
