/*
 * Hands TranslationModels.FileSpec's companion serializer to s4.a_2.of and returns the wrapped
 * result.
 */
package com.dalvitor.pyblock.data.chat;

public final class FileSpecSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(TranslationModels.FileSpec.Companion.serializer());
    }

}
