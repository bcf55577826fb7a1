package com.dalvitor.pyblock.data.mesh;

public final class MeshCourierContinuation extends O3.c_2 {
    public final MeshRelay owner;

    public Carried carried;

    public Object result;

    public int state;

    public MeshCourierContinuation(MeshRelay meshRelay, O3.c_2 continuation) {
        super(continuation);
        this.owner = meshRelay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The sign bit marks resumption, so rebroadcast continues from the saved state.
        return this.owner.rebroadcast(null, this);
    }
}
