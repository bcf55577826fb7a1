/*
 * Supplies the BlakeApi.Utxo serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class UtxoCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.Utxo.Companion.serializer());
    }
}
