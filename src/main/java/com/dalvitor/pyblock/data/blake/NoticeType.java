/*
 * Supplies the BlakeMiner.PoolEntry serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class NoticeType {
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeMiner.PoolEntry.Companion.serializer());
    }
}
