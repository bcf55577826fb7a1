/*
 * Hands Terms's companion serializer to s4.a_2.of and returns the wrapped result.
 */
package com.dalvitor.pyblock.data.gebo;

public final class TermsSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(Terms.Companion.serializer());
    }

}
