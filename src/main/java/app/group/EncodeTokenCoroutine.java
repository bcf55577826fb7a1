/*
 * Suspend-lambda block that decrypts the token bytes with the key, nonce and hash held in the
 * image reference, using the image associated-data constant. create builds a fresh instance bound
 * to a new continuation. f runs create and then invokeSuspend, which returns the decryption result
 * directly without suspending.
 */
package app.group;

import app.dm.ImageRef;
import app.dm.MediaCrypto;

public final class EncodeTokenCoroutine extends O3.i_2 implements W3.e {
    public final byte[] token;
    public final ImageRef groupState;

    public EncodeTokenCoroutine(byte[] token, ImageRef imageRef, M3.c_2 continuation) {
        super(2, continuation);
        this.token = token;
        this.groupState = imageRef;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new EncodeTokenCoroutine(this.token, this.groupState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((EncodeTokenCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        return MediaCrypto.decryptMedia(this.token, this.groupState.key, this.groupState.nonce, this.groupState.sha, MediaCrypto.AAD_IMAGE);
    }
}
