/*
 * Returns the Mark serializer wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class MarkCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(Mark.Companion.serializer());
    }
}
