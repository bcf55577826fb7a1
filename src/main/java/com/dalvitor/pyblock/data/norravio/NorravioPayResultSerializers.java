package com.dalvitor.pyblock.data.norravio;

public final class NorravioPayResultSerializers {

    /**
     * Returns the shared serializer instance for NorravioPayResult.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioPayResult.Companion.serializer());
    }

}
