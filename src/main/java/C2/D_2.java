package C2;

import java.util.Map;

/**
 * R8 lambda class (Function1), one body per kind. Kinds 10, 11, 12, 14, 15: the mesh runtime's
 * expiry tests over the courier's maps (acks, pending, probes, seen-by-peer, tokens), whose values
 * are expiry times in seconds; an entry is expired once that time is not after {@code now}.
 */
public final class D_2 implements W3.c_2 {
    public final long now;
    public final int kind;

    public D_2(long now, int kind) {
        this.now = now;
        this.kind = kind;
    }

    @Override
    public Object g(Object item) {
        switch (kind) {
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                return ((Number) ((Map.Entry) item).getValue()).longValue() <= now;
            default:
                throw new IllegalStateException("D_2 kind " + kind);
        }
    }
}
