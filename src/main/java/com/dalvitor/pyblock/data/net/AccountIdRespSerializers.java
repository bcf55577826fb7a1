package com.dalvitor.pyblock.data.net;

import s4.a_2;

/** Gives the serializer for [ProRepo.AccountIdResp]. */
public final class AccountIdRespSerializers {
    /**
     * Always returns the same shared instance.
     */
    public final a_2 serializer() {
        return a_2.of(ProRepo.AccountIdResp.Companion.serializer());
    }
}
