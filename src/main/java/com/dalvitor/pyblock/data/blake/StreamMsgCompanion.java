/*
 * Returns BlakeBalanceStore.StreamMsg's companion serializer, passed through s4.a_2.of, on each
 * call.
 */
package com.dalvitor.pyblock.data.blake;

public final class StreamMsgCompanion {

    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeBalanceStore.StreamMsg.Companion.serializer());
    }
}
