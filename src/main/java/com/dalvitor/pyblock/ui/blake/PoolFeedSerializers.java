/*
 * Returns the ChirpMe companion serializer wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PoolFeedSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.ChirpMe.Companion.serializer());
    }
}
