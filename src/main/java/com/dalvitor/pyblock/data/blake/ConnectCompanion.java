package com.dalvitor.pyblock.data.blake;

public final class ConnectCompanion {
    public final s4.a_2 serializer() {
        return BlakeMiner$Connect.Serializer.INSTANCE;
    }
}
