/*
 * Coroutine body that decrypts media bytes using the key, nonce and sha of an ImageRef together
 * with the MediaCrypto.AAD_IMAGE constant, and returns the decrypted bytes as its result. create()
 * copies the two captured values into a new instance, and f() runs that instance and returns
 * whatever invokeSuspend produced.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ImageRef;
import app.dm.MediaCrypto;

public final class RequestSuspendLambda extends O3.i_2 implements W3.e {

    public final byte[] bytes;

    public final ImageRef request;

    public RequestSuspendLambda(byte[] bArr, ImageRef imageRef, M3.c_2 continuation) {
        super(2, continuation);
        this.bytes = bArr;
        this.request = imageRef;

    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new RequestSuspendLambda(this.bytes, this.request, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        M3.c_2 continuation = (M3.c_2) obj2;
        RequestSuspendLambda requestSuspendLambda = (RequestSuspendLambda) create((i4.y_2) obj, continuation);
        I3.B_2 unit = I3.B_2.a;

        return requestSuspendLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);

        // Any exception from decryptMedia is not caught here and leaves through invokeSuspend to
        // the caller.
        byte[] decryptMedia = MediaCrypto.decryptMedia(this.bytes, this.request.key, this.request.nonce, this.request.sha, MediaCrypto.AAD_IMAGE);

        return decryptMedia;
    }
}
