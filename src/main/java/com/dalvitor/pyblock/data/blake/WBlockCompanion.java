/*
 * Supplies the BlakeApi.WBlock serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class WBlockCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.WBlock.Companion.serializer());
    }
}
