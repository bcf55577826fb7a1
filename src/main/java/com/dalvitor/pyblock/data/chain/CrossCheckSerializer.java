/*
 * Returns NeutrinoService.CrossCheck's companion serializer, passed through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.chain;

public final class CrossCheckSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(NeutrinoService.CrossCheck.Companion.serializer());
    }
}
