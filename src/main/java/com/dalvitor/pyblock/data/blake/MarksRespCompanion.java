/*
 * Supplies the serializer made by passing MarksResp's companion serializer to s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

import serialization.KSerializer;

public final class MarksRespCompanion {

    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(MarksResp.Companion.serializer());
    }
}
