package com.dalvitor.pyblock.data.blake;

public final class UploadRespCompanion {
    public final s4.a_2 serializer() {
        return BlakeApi$UploadResp.UploadRespSerializer.INSTANCE;
    }
}
