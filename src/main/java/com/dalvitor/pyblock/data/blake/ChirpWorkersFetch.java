/*
 * Runs as a one-shot coroutine body that GETs the blake2b workers document with caching disabled,
 * decodes it as a ChirpWorkersResp and returns only its workers list. The result is null instead
 * of an exception when BlakeApi.isPrivateEndpoint accepts the path, the request throws an
 * exception, the status is not successful, the body is absent or the JSON does not decode. The
 * call is made through the client that BlakeApi.applyTorRoute returns for this path, and the
 * response is closed once it has been read.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;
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
 * Fetches the workers doc from chirp_api.php.
 */
public final class ChirpWorkersFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public ChirpWorkersFetch(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The first argument is dropped because this body needs no scope, and each call gets a new
        // instance of arity 2.
        return new ChirpWorkersFetch(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body runs immediately and contains no suspension point, so the list or null is
        // returned directly.
        return ((ChirpWorkersFetch) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        BlakeApi api = BlakeApi.INSTANCE;
        if (BlakeApi.isPrivateEndpoint("/chirp_api.php?chain=blake2b&mode=workers")) {
            return null;
        }
        Response response;
        try {
            Request.Builder urlBuilder = new Request.Builder();
            // The literal begins with a slash, so the startsWith test is false and the
            // host-prefixed URL is the one requested.
            urlBuilder.url(StringsKt.startsWith("/chirp_api.php?chain=blake2b&mode=workers", "http", false)
                    ? "/chirp_api.php?chain=blake2b&mode=workers"
                    : "https://mesh.example:8443/chirp_api.php?chain=blake2b&mode=workers");
            urlBuilder.header("Cache-Control", "no-cache");
            urlBuilder.get();
            Request request = urlBuilder.build();
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, "/chirp_api.php?chain=blake2b&mode=workers")
                    .newCall(request).execute();
        } catch (Exception e) {
            return null;
        }
        List workersList;
        try {
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String text = body.string();
                        Object workers;
                        try {
                            Json json = BlakeApi.json;
                            // Only the workers field of the decoded wrapper is kept, and the rest
                            // of the document is discarded.
                            workers = ((ChirpWorkersResp) json.decodeFromString(
                                    (KSerializer) ChirpWorkersResp.Companion.serializer(), text)).getWorkers();
                        } catch (Throwable e) {
                            // Any decode error becomes a failed Result, which the next step maps
                            // to null.
                            workers = ResultKt.createFailure(e);
                        }
                        workersList = (List) (workers instanceof Result.Failure ? null : workers);
                    } else {
                        workersList = null;
                    }
                } else {
                    workersList = null;
                }
            } catch (Throwable e) {
                // closeFinally closes the response before the original error is rethrown; an
                // Exception is then swallowed as null by the outer catch.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Exception e) {
            return null;
        }
        return workersList;
    }
}
