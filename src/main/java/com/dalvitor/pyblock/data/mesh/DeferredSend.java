package com.dalvitor.pyblock.data.mesh;

/**
 * A queued event's send tried again later on the posts board (MeshRouter3.attemptSend): kind 0 a
 * group event relayed from the mesh after its random delay, kind 1 the retry while Tor is not ready.
 */
public final class DeferredSend implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MeshRouter3 router;
    public final QueuedMessage message;
    public final int kind;

    public DeferredSend(MeshRouter3 router, QueuedMessage message, int kind) {
        this.router = router;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        synchronized (router) {
            router.attemptSend(message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
