/*
 * Returns the TxStatus serializer after passing it through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class TxStatusCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(TxStatus.Companion.serializer());
    }
}
