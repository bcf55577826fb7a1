/*
 * Supplies the BlakeApi.UtxosResp serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class UtxosRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.UtxosResp.Companion.serializer());
    }
}
