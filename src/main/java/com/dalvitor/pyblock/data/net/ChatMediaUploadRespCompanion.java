/*
 * Supplies a serializer for UploadResp by passing its companion serializer through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.net;

public final class ChatMediaUploadRespCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(UploadResp.Companion.serializer());
    }
}
