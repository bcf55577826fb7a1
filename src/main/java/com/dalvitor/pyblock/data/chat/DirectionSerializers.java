/*
 * Hands TranslationModels.Direction's companion serializer to s4.a_2.of and returns the wrapped
 * result.
 */
package com.dalvitor.pyblock.data.chat;

public final class DirectionSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(TranslationModels.Direction.Companion.serializer());
    }

}
