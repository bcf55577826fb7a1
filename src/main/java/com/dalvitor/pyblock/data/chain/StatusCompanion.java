/*
 * Returns the Status companion serializer after passing it through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.chain;

public final class StatusCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(NeutrinoService.Status.Companion.serializer());
    }
}
