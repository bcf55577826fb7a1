package com.dalvitor.pyblock.data.norravio;

public final class NorravioBalanceSerializers {

    /**
     * Returns the shared serializer instance for NorravioBalance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioBalance.Companion.serializer());
    }

}
