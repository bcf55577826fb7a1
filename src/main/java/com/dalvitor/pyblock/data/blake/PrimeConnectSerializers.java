/*
 * Supplies the PrimeConnect companion serializer, wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class PrimeConnectSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(PrimeConnect.Companion.serializer());
    }
}
