/*
 * Hands ChirpSplitPct's generated serializer to s4.a_2.of and returns the result as a KSerializer.
 */
package com.dalvitor.pyblock.data.blake;

import kotlinx.serialization.KSerializer;

public final class ChirpSplitPctSerializer {
    public final KSerializer serializer() {
        return (KSerializer) s4.a_2.of(ChirpSplitPct.Companion.serializer());
    }
}
