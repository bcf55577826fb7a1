/*
 * Hands SeatCoin's companion serializer to s4.a_2.of and returns the wrapped result.
 */
package com.dalvitor.pyblock.data.gebo;

public final class SeatCoinSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(SeatCoin.Companion.serializer());
    }

}
