package C2;

import com.dalvitor.pyblock.data.mesh.MeshOutbox;

/**
 * R8 lambda class (Function1), one body per kind. Kind 17: matches the mesh outbox entries for
 * this peer (MeshRuntime dropping a blocked peer's queue). Kind 22: the semantics of the pool
 * panel's mode badge, a coloured dot described by its text (BlakePoolPanel).
 */
public final class g0_2 implements W3.c_2 {
    public final Object value;
    public final int kind;

    public g0_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object g(Object item) {
        if (kind == 22) {
            n1.t_2.e((n1.j_2) item, (String) value);
            return I3.B_2.a;
        }
        if (kind != 17) {
            throw new IllegalStateException("g0_2 kind " + kind);
        }
        return value.equals(((MeshOutbox.Entry) item).getPeer());
    }
}
