package com.dalvitor.pyblock.data.norravio;

public final class NorravioTxSerializers {

    /**
     * Returns the shared serializer instance for NorravioTx.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioTx.Companion.serializer());
    }

}
