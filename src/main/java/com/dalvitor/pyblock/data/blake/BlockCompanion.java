/*
 * Supplies the BlakeApi.Block serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class BlockCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.Block.Companion.serializer());
    }
}
