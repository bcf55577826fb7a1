package com.dalvitor.pyblock.data.norravio;

public final class NorravioConnectionSerializers {

    /**
     * Returns the shared serializer instance for NorravioConnection.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioConnection.Companion.serializer());
    }

}
