/*
 * Runs as a one-shot coroutine body that GETs the blake2b pool document with caching disabled and
 * decodes it into a BlakeApi.ChirpPool. The result is null instead of an exception when
 * BlakeApi.isPrivateEndpoint accepts the path, the request throws an exception, the status is not
 * successful, the body is absent or the JSON does not decode. The request goes through the client
 * that BlakeApi.applyTorRoute returns for the same path. Once a response exists, it is closed on
 * both the normal and the throwing path.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the pool doc from chirp_api.php.
 */
public final class ChirpPoolFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public ChirpPoolFetch(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call builds a fresh instance with arity 2, and the first argument is not kept
        // because the body reads no scope.
        return new ChirpPoolFetch(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once on the new instance, and nothing in it suspends, so the pool or
        // null comes back directly.
        return ((ChirpPoolFetch) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        BlakeApi api = BlakeApi.INSTANCE;
        if (BlakeApi.isPrivateEndpoint("/chirp_api.php?chain=blake2b&mode=pool")) {
            return null;
        }
        Response response;
        try {
            Request.Builder urlBuilder = new Request.Builder();
            // The literal starts with a slash, not with http, so the test is false and the full
            // URL on the default host is used.
            urlBuilder.url(StringsKt.startsWith("/chirp_api.php?chain=blake2b&mode=pool", "http", false)
                    ? "/chirp_api.php?chain=blake2b&mode=pool"
                    : "https://mesh.example:8443/chirp_api.php?chain=blake2b&mode=pool");
            urlBuilder.header("Cache-Control", "no-cache");
            urlBuilder.get();
            Request request = urlBuilder.build();
            // execute() blocks the calling thread until the response arrives or the call fails.
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, "/chirp_api.php?chain=blake2b&mode=pool")
                    .newCall(request).execute();
        } catch (Exception e) {
            return null;
        }
        BlakeApi.ChirpPool pool;
        try {
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String text = body.string();
                        Object decoded;
                        try {
                            Json json = BlakeApi.json;
                            decoded = (BlakeApi.ChirpPool) json.decodeFromString(
                                    (KSerializer) BlakeApi.ChirpPool.Companion.serializer(), text);
                        } catch (Throwable e) {
                            // Decode errors of any kind are kept as a failed Result rather than
                            // thrown, and the next step turns that Result into null.
                            decoded = ResultKt.createFailure(e);
                        }
                        pool = (BlakeApi.ChirpPool) (decoded instanceof Result.Failure ? null : decoded);
                    } else {
                        pool = null;
                    }
                } else {
                    pool = null;
                }
            } catch (Throwable e) {
                // closeFinally closes the response and rethrows the original error, so an
                // Exception reaches the outer handler and becomes null while an Error propagates.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Exception e) {
            return null;
        }
        return pool;
    }
}
