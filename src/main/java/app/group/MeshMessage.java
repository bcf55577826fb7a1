/*
 * Holds one mesh message: its kind, payload, originating noise state and time. It also holds a
 * session reference, which is the only non-final field, so it can be set after construction.
 */
package app.group;

import com.dalvitor.pyblock.data.mesh.NoiseState;

public final class MeshMessage {
    public final String kind;
    public final byte[] payload;
    public GroupSession session;
    public final NoiseState origin;
    public final long time;

    public MeshMessage(String kind, byte[] payload, GroupSession session, NoiseState origin, long time) {
        X3.j_2.f("kind", kind);
        this.kind = kind;
        this.payload = payload;
        this.session = session;
        this.origin = origin;
        this.time = time;
    }
}
