package com.dalvitor.pyblock.data.mesh;

import java.util.List;

/** A closed DM-wrap session's outcome (MeshRouter.closeSession): each callback gets whether it was delivered. */
public final class KeyRecord implements W3.a_2 {
    public final List callbacks;
    public final boolean success;
    public final int kind;

    public KeyRecord(List callbacks, boolean success, int kind) {
        this.callbacks = callbacks;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        for (Object callback : callbacks) {
            ((W3.c_2) callback).g(Boolean.valueOf(success));
        }
        return I3.B_2.a;
    }
}
