/*
 * Supplies the serializer made by passing MemResp's companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

import serialization.KSerializer;

public final class MemRespCompanion {

    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(MemResp.Companion.serializer());
    }
}
