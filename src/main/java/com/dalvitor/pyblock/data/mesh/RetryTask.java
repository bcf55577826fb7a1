package com.dalvitor.pyblock.data.mesh;

/**
 * One scheduled retransmit of a wrap sent through the mesh (MeshRouter3.routeEvent): under the
 * router's monitor, MeshRouter3.retransmit resends it while the request id is still outstanding.
 */
public final class RetryTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final long requestId;
    public final MeshRouter3 router;
    public final WrapRecord record;

    public RetryTask(int kind, long requestId, MeshRouter3 router, WrapRecord record) {
        this.kind = kind;
        this.requestId = requestId;
        this.router = router;
        this.record = record;
    }

    @Override
    public kotlin.Unit invoke() {
        synchronized (router) {
            router.retransmit(record, requestId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
