/*
 * Supplies the serializer made by passing MemTx's companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

import serialization.KSerializer;

public final class MemTxCompanion {

    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(MemTx.Companion.serializer());
    }
}
