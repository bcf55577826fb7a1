package com.dalvitor.pyblock.data.blake;

public final class MinerBlockCompanion {
    public final s4.a_2 serializer() {
        return BlakeMiner$MinerBlock.MinerBlockSerializer.INSTANCE;
    }
}
