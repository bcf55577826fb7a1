/*
 * Immutable wrapper around one KindTaggedHolder mesh; it has the same shape as MeshPayloadB and
 * MeshPayloadC.
 */
package app.media2;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

public final class MeshPayload extends PyBlockMediaUtils {
    public final KindTaggedHolder mesh;

    public MeshPayload(KindTaggedHolder kindTaggedHolder) {
        this.mesh = kindTaggedHolder;
    }
}
