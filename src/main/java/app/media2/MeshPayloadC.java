/*
 * Immutable wrapper around one KindTaggedHolder mesh; it has the same shape as MeshPayload and
 * MeshPayloadB.
 */
package app.media2;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

public final class MeshPayloadC extends PyBlockMediaUtils {
    public final KindTaggedHolder mesh;

    public MeshPayloadC(KindTaggedHolder kindTaggedHolder) {
        this.mesh = kindTaggedHolder;
    }
}
