/*
 * Supplies a serializer built by s4.a_2.of from the Product companion's serializer.
 */
package com.dalvitor.pyblock.ui.blake;

public final class Companion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.PenaltyStatus.Product.Companion.serializer());
    }
}
