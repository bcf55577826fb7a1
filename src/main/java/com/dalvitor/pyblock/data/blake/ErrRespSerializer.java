package com.dalvitor.pyblock.data.blake;

public final class ErrRespSerializer {
    /**
     * Returns the generated serializer singleton for BlakeRentals.ErrResp.
     */
    public final s4.a_2 serializer() {
        return BlakeRentals.ErrResp.$serializer.INSTANCE;
    }
}
