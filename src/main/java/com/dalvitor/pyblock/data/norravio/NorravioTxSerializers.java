package com.dalvitor.pyblock.data.norravio;

public final class NorravioTxSerializers {

    /**
     * Returns the shared serializer instance for NorravioTx.
     */
    public final s4.a_2 serializer() {
        return NorravioTx.Serializer.INSTANCE;
    }

}
