/*
 * Returns PrimeRunner's companion serializer, wrapped by s4.a_2.of, from an instance method.
 */
package com.dalvitor.pyblock.data.blake;

public final class PrimeRunnerCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(PrimeRunner.Companion.serializer());
    }
}
