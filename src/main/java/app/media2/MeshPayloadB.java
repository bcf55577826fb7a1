/*
 * Immutable wrapper around one KindTaggedHolder mesh; it has the same shape as MeshPayload and
 * MeshPayloadC.
 */
package app.media2;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

public final class MeshPayloadB extends PyBlockMediaUtils {
    public final KindTaggedHolder mesh;

    public MeshPayloadB(KindTaggedHolder kindTaggedHolder) {
        this.mesh = kindTaggedHolder;
    }
}
