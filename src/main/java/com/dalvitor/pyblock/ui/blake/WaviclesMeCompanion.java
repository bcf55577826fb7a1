/*
 * Returns the serializer for PoolFeed.WaviclesMe, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class WaviclesMeCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PoolFeed.WaviclesMe.Companion.serializer());
    }
}
