package com.dalvitor.pyblock.data.norravio;

public final class NorravioTxListSerializers {

    /**
     * Returns the shared serializer instance for NorravioTxList.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioTxList.Companion.serializer());
    }

}
