/*
 * Continuation state for the owner's fetchCompressed call. It keeps the resume label, the resumed
 * result and an image reference. Resuming stores the result and re-enters fetchCompressed with a
 * null first argument and this object.
 */
package app.group;

import app.dm.ImageRef;

public final class ResolveContinuation extends O3.c_2 {
    public int label;
    public ImageRef group;
    public Object result;
    public final AvatarCompressor owner;

    public ResolveContinuation(AvatarCompressor avatarCompressor, O3.c_2 continuation) {
        super(continuation);
        this.owner = avatarCompressor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCompressed(null, this);
    }
}
