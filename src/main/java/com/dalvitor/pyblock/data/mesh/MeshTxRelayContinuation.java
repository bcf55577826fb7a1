package com.dalvitor.pyblock.data.mesh;

import java.util.Iterator;

public final class MeshTxRelayContinuation extends O3.c_2 {
    public final MeshRelay owner;

    public Carried carried;

    public Iterator iterator;

    public Object result;

    public int state;

    public MeshTxRelayContinuation(MeshRelay meshRelay, O3.c_2 continuation) {
        super(continuation);
        this.owner = meshRelay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so pollReceipts continues from the
        // saved state instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return this.owner.pollReceipts(this);
    }
}
