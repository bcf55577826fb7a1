/*
 * Supplies the serializer made by passing TxOutbox.Entry's companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

import serialization.KSerializer;

public final class EntryCompanion2 {

    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(TxOutbox.Entry.Companion.serializer());
    }
}
