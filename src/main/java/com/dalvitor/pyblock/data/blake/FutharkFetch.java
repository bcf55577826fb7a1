/*
 * Fetches a Futhark document from a caller-supplied path and decodes it, yielding null on most
 * failures. The path is captured once in the constructor and copied into each instance that create
 * makes, so every run uses the same target. invoke starts invokeSuspend with Unit; the body has no
 * suspension point, so the HTTP call blocks the calling thread. The private-endpoint check and
 * route selection see the raw path, while the request itself uses the expanded URL.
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
 * Fetches a Futhark doc from the given path; relative paths go to the default host.
 * Private endpoints and any failure yield null.
 */
public final class FutharkFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Raw path or absolute URL as given by the caller; never altered after construction.
     */
    public final String url;

    public FutharkFetch(String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the same url into the new instance so repeated invocations hit the same target.
        return new FutharkFetch(this.url, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FutharkFetch) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BlakeApi api = BlakeApi.INSTANCE;
        String str = this.url;
        // Checked on the raw string before any host is added, so a relative path is judged as
        // written.
        if (BlakeApi.isPrivateEndpoint(str)) {
            return null;
        }
        Response response;
        try {
            Request.Builder urlBuilder = new Request.Builder();
            urlBuilder.url(StringsKt.startsWith(str, "http", false) ? str : "https://mesh.example:8443".concat(str));
            urlBuilder.header("Cache-Control", "no-cache");
            urlBuilder.get();
            Request request = urlBuilder.build();
            // applyTorRoute also receives the raw path, not the expanded URL; a transport
            // exception here returns null before a response exists.
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, str).newCall(request).execute();
        } catch (Exception e) {
            return null;
        }
        Futhark futhark;
        try {
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String text = body.string();
                        Object decoded;
                        try {
                            Json json = BlakeApi.json;
                            // Any decode error becomes a Result failure, turned into null on the
                            // next line.
                            decoded = (Futhark) json.decodeFromString((KSerializer) Futhark.Companion.serializer(), text);
                        } catch (Throwable e) {
                            decoded = ResultKt.createFailure(e);
                        }
                        futhark = (Futhark) (decoded instanceof Result.Failure ? null : decoded);
                    } else {
                        futhark = null;
                    }
                } else {
                    futhark = null;
                }
            } catch (Throwable e) {
                // Closes the response with the cause attached and rethrows into the outer catch,
                // which returns null.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Exception e) {
            return null;
        }
        return futhark;
    }
}
