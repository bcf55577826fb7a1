/*
 * Returns ChainCoin's companion serializer after passing it through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.chain;

public final class ChainCoinCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(ChainCoin.Companion.serializer());
    }
}
