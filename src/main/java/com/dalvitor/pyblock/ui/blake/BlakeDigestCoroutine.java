/*
 * Coroutine body that decrypts a media blob. invokeSuspend reads the key, nonce and scheme from
 * the VideoRef and hands them, with MediaCrypto.AAD_VIDEO and the stored bytes, to
 * MediaCrypto.decryptMedia, returning its result directly. invoke builds a fresh instance through
 * create and runs it with Unit as input.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.MediaCrypto;
import app.media2.VideoRef;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BlakeDigestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] data;
    public final VideoRef ref;

    public BlakeDigestCoroutine(byte[] data, VideoRef ref, Continuation completion) {
        super(2, completion);
        this.data = data;
        this.ref = ref;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not kept; only data and ref carry over into the new instance.
        return new BlakeDigestCoroutine(this.data, this.ref, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BlakeDigestCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is not read; every input comes from the captured data and ref.
        VideoRef ref = this.ref;
        byte[] key = ref.digest;
        byte[] nonce = ref.nonce;
        String scheme = ref.scope;
        byte[] aad = MediaCrypto.AAD_VIDEO;
        return MediaCrypto.decryptMedia(this.data, key, nonce, scheme, aad);
    }
}
