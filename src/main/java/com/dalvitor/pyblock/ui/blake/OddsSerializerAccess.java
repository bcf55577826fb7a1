/*
 * Returns the PoolFeed.Odds companion serializer wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class OddsSerializerAccess {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.Odds.Companion.serializer());
    }
}
