/*
 * Exposes the BlakeApi.PrimeSplit serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class PrimeSplitSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.PrimeSplit.Companion.serializer());
    }
}
