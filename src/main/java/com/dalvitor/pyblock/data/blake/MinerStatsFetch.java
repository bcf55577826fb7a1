/*
 * Runs as a coroutine body that GETs miner statistics from the path in url and decodes them into a
 * nullable BlakeMiner.Stats. Every throwable raised while requesting, decoding or closing is
 * wrapped as a failed Result and then replaced by the null fallback, so callers see either stats
 * or null. Labelled blocks route the control flow: a successful decode breaks out past the failure
 * step, and each error breaks to it. The request uses BlakeMinerApi.client as is and decodes with
 * the Json in BlakeMinerApi.blakeCache.real.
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
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches miner stats from the given path; relative paths go to the default host.
 * Any failure yields null.
 */
public final class MinerStatsFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver passed to create, which invokeSuspend reads as a CoroutineScope.
     */
    public Object scope;
    /**
     * Relative path or absolute URL, which create passes on unchanged to each new instance.
     */
    public final String url;
    public MinerStatsFetch(String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        MinerStatsFetch minerStatsFetch = new MinerStatsFetch(this.url, completion);
        // The new instance keeps the same url and stores the create argument as its scope.
        minerStatsFetch.scope = obj;
        return minerStatsFetch;
    }
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MinerStatsFetch) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String str = this.url;
        Object fallback = null;
        Object stats;
        decoded:
        {
            Throwable error;
            failed:
            {
                Response response;
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(!StringsKt.startsWith(str, "http", false) ? "https://mesh.example:8443".concat(str) : str);
                    builder.header("Cache-Control", "no-cache");
                    builder.get();
                    Request request = builder.build();
                    response = BlakeMinerApi.client.newCall(request).execute();
                } catch (Throwable e) {
                    error = e;
                    break failed;
                }
                try {
                    if (!response.isSuccessful()) {
                        // A status outside 200 to 299 gives null without reading the body.
                        stats = null;
                    } else {
                        Json json = BlakeMinerApi.blakeCache.real;
                        ResponseBody body = response.body();
                        String text;
                        if (body != null) {
                            text = body.string();
                        } else {
                            text = null;
                        }
                        // A missing body is decoded as an empty string rather than skipped.
                        String payload = text == null ? "" : text;
                        // The nullable serializer lets a literal JSON null decode to null instead
                        // of failing.
                        stats = json.decodeFromString(
                                (KSerializer) BuiltinSerializersKt.getNullable(BlakeMiner.Stats.Companion.serializer()), payload);
                    }
                } catch (Throwable e) {
                    try {
                        // closeFinally closes the response and rethrows e, and the catch below
                        // turns that rethrow, or an error from closing, into the failure.
                        CloseableKt.closeFinally(response, e);
                        throw e;
                    } catch (Throwable closeError) {
                        error = closeError;
                        break failed;
                    }
                }
                try {
                    CloseableKt.closeFinally(response, null);
                    // Leaving the decoded block skips the failure assignment, so stats keeps the
                    // decoded value or null.
                    break decoded;
                } catch (Throwable e) {
                    error = e;
                }
            }
            // Reached only through break failed, carrying the error from the request, the read,
            // the decode or the close.
            stats = ResultKt.createFailure(error);
        }
        // fallback stays null, so any failure yields null.
        return !(stats instanceof Result.Failure) ? stats : fallback;
    }
}
