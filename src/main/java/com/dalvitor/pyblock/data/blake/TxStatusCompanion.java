package com.dalvitor.pyblock.data.blake;

public final class TxStatusCompanion {
    public final s4.a_2 serializer() {
        return BlakeApi.TxStatus.TxStatusSerializer.INSTANCE;
    }
}
