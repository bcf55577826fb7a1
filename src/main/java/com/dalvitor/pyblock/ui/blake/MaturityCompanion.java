/*
 * Builds a new serializer on each call by wrapping the BlockMaturity companion serializer.
 */
package com.dalvitor.pyblock.ui.blake;

import serialization.KSerializer;

public final class MaturityCompanion {
    public final KSerializer serializer() {
        return new s4.a_2.Of(PoolFeed.BlockMaturity.Companion.serializer());
    }
}
