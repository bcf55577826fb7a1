/*
 * A suspendable task that, each time it runs, fetches the market ticker for the BTCB2_BTC pair.
 */
package com.dalvitor.pyblock.data.blake;

public final class Btcb2SymbolLoader
    extends O3.i_2
    implements W3.e {

    @Override
    public final M3.c_2 create(Object object, M3.c_2 continuation) {
        return new Btcb2SymbolLoader(2, continuation);
    }

    @Override
    public final Object f(Object object, Object object2) {
        // f builds a fresh loader through create and runs it at once with I3.B_2.a, so no state
        // carries over between calls.
        return ((Btcb2SymbolLoader) create(object, (M3.c_2) object2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object createFailure) {
        a.a_2.c0(createFailure);
        return MarketTicker.fetch("BTCB2_BTC");
    }

    public Btcb2SymbolLoader(int i, M3.c_2 continuation) {
        super(i, continuation);
    }
}
