/*
 * Returns the shared serializer singleton for the Status type.
 */
package com.dalvitor.pyblock.data.chain;

public final class StatusCompanion {
    public final s4.a_2 serializer() {
        return NeutrinoService.Status.StatusSerializer.INSTANCE;
    }
}
