package C2;

import com.dalvitor.pyblock.data.mesh.MeshOutbox;

/**
 * R8 lambda class (Function1), one body per kind. Kind 2: matches the mesh outbox entry with this
 * message id for this peer (MeshRuntime.removeFromOutbox).
 */
public final class C2_2 implements W3.c_2 {
    public final String id;
    public final String peer;
    public final int kind;

    public C2_2(String id, String peer, int kind) {
        this.id = id;
        this.peer = peer;
        this.kind = kind;
    }

    @Override
    public Object g(Object item) {
        if (kind != 2) {
            throw new IllegalStateException("C2_2 kind " + kind);
        }
        MeshOutbox.Entry entry = (MeshOutbox.Entry) item;
        return id.equals(entry.getId()) && peer.equals(entry.getPeer());
    }
}
