/*
 * Reads an image from a content `Uri` in a coroutine body and returns the outcome wrapped in
 * `Failures`. The stream from the content resolver is used as is if already buffered, or wrapped
 * in a 256 KiB buffer, then decoded by `PngDecoder` with a `NorravioEventHandler(2)`. Running out
 * of memory during decoding becomes a `MemoryLimitException`. The stream is closed on both success
 * and failure. Any throwable from opening, decoding or closing is turned by `a.a_2.q` into a
 * failure value instead of escaping, and the body completes without suspending.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.net.Uri;

import base.Failures;
import base.Unit;
import checks.Intrinsics;
import app.context.Continuation;
import app.norravio.NorravioEventHandler;
import coroutines.SuspendLambda;
import functions.Function2;
import app.mnemonic.MemoryLimitException;
import app.mnemonic.PngDecoder;
import app.ui.compat.CommonUtils;
import scope.CoroutineScope;
import app.coroutines.CoroutineSingletons;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class UriDecodeCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;
    public final Uri uri;

    public UriDecodeCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        UriDecodeCoroutine coroutine = new UriDecodeCoroutine(this.context, this.uri, continuation);
        coroutine.scope = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the given scope and continuation and runs its
        // body at once with `Unit`.
        return ((UriDecodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before any stream
        // is opened.
        a.a_2.throwOnFailure(obj);
        Context ctx = this.context;
        Uri uri = this.uri;
        Object failure;
        try {
            InputStream stream = ctx.getContentResolver().openInputStream(uri);
            // A null stream from the resolver throws here and ends up as a failure result through
            // the outer catch.
            Intrinsics.checkNotNull(stream);
            BufferedInputStream stream2;
            // Reusing an already buffered stream avoids stacking a second buffer on it.
            if (stream instanceof BufferedInputStream) {
                stream2 = (BufferedInputStream) stream;
            } else {
                stream2 = new BufferedInputStream(stream, 0x40000);
            }
            BufferedInputStream bufferedInputStream = stream2;
            Object decoded;
            try {
                try {
                    decoded = PngDecoder.decode(bufferedInputStream, new NorravioEventHandler(2));
                } catch (OutOfMemoryError oom) {
                    throw new MemoryLimitException();
                }
            } catch (Throwable throwable) {
                try {
                    // The rethrow lets the nested catch close the stream with the pending
                    // throwable and then propagate it to the outer catch.
                    throw throwable;
                } catch (Throwable throwable2) {
                    Y0.CloseUtils.closeSafely(bufferedInputStream, throwable);
                    throw throwable2;
                }
            }
            // On success the stream is closed with no pending throwable before the decoded value
            // is kept.
            Y0.CloseUtils.closeSafely(bufferedInputStream, null);
            failure = decoded;
        } catch (Throwable throwable) {
            failure = a.a_2.q(throwable);
        }
        // Both the decoded image and a failure travel in the same wrapper, so callers must check
        // which one they got.
        return new Failures(failure);
    }
}
