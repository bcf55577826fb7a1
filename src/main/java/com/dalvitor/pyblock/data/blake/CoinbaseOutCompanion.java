/*
 * Hands CoinbaseOut's own serializer to s4.a_2.of and returns that result cast to a KSerializer.
 */
package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

public final class CoinbaseOutCompanion {
    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(CoinbaseOut.Companion.serializer());
    }
}
