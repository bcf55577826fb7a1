package com.dalvitor.pyblock.data.mesh;

import java.util.List;

/** The next chunk of MeshRouter3.sendChunksSequentially, 20 ms after the one at index. */
public final class MeshTaskRunnable1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MeshRouter3 router;
    public final String peer;
    public final List chunks;
    public final int index;

    public MeshTaskRunnable1(MeshRouter3 router, String peer, List chunks, int index) {
        this.router = router;
        this.peer = peer;
        this.chunks = chunks;
        this.index = index;
    }

    @Override
    public kotlin.Unit invoke() {
        router.sendChunksSequentially(index + 1, peer, chunks);
        return kotlin.Unit.INSTANCE;
    }
}
