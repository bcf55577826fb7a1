package com.dalvitor.pyblock.data.norravio;

public final class NorravioBudgetSerializers {

    /**
     * Returns the shared serializer instance for NorravioBudget.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioBudget.Companion.serializer());
    }

}
