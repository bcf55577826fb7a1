package app.dm;

public final class ResumeState extends O3.c_2 {
    public int flags;
    public Object result;
    public final MeshSessionHandle owner;

    public ResumeState(MeshSessionHandle owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;
        return MeshSessionHandle.refreshMempool(this.owner, this);
    }
}
