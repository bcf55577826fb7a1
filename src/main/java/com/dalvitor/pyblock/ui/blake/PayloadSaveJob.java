/*
 * Coroutine body that decrypts an image payload using the key material carried by its ImageRef,
 * and returns the decrypted result as the coroutine's value.
 */
package com.dalvitor.pyblock.ui.blake;

import app.context.Continuation;
import coroutines.CoroutineScope;
import app.dm.ImageRef;
import app.dm.MediaCrypto;
import functions.Function2;
import lambdas.SuspendLambda;
import lang.Unit;
import app.coroutines.CoroutineSingletons;

public final class PayloadSaveJob extends SuspendLambda implements Function2 {
    /**
     * The payload bytes exactly as received. They are passed straight to the decrypt call without
     * being copied.
     */
    public final byte[] bytes;
    public final ImageRef source;

    /**
     * Both the bytes and the ImageRef are captured, so each start created through create works on
     * the same payload.
     */
    public PayloadSaveJob(byte[] bArr, ImageRef imageRef, Continuation continuation) {
        super(2, continuation);
        this.bytes = bArr;
        this.source = imageRef;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new PayloadSaveJob(this.bytes, this.source, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other jobs here, this invoke returns invokeSuspend's result, so the caller
        // gets the decrypted data rather than Unit.
        return ((PayloadSaveJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        byte[] bArr = MediaCrypto.AAD_IMAGE;
        byte[] bArr2 = this.bytes;
        ImageRef imageRef = this.source;
        // The key, nonce and hash all come from the same ImageRef, and the image-specific
        // associated data is supplied. Decryption therefore depends on pairing these bytes with
        // their own reference.
        return MediaCrypto.decryptMedia(bArr2, imageRef.key, imageRef.nonce, imageRef.sha, MediaCrypto.AAD_IMAGE);
    }
}
