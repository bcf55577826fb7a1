/*
 * Returns the shared serializer instance for BlakeApi$MemTx values.
 */
package com.dalvitor.pyblock.data.blake;

import serialization.KSerializer;

public final class MemTxCompanion {

    public final KSerializer serializer() {
        return BlakeApi$MemTx.MemTxSerializer.INSTANCE;
    }
}
