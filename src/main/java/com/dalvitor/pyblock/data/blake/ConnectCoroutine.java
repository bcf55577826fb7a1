/*
 * Requests a fixed connect url from the miner service and decodes the reply into a
 * BlakeMiner.ConnectResp, as a Kotlin suspend lambda that finishes without suspending. invoke
 * builds a fresh instance through create and runs invokeSuspend. Unlike BlocksRequest, it uses
 * BlakeMinerApi.client for every request and decodes through BlakeMinerApi.blakeCache. Any
 * Throwable raised while building, sending or decoding the request ends as null rather than
 * propagating.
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
import kotlinx.coroutines.CoroutineScope;

public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectCoroutine connectCoroutine = new ConnectCoroutine(2, continuation);
        connectCoroutine.scope = obj;
        return connectCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        String url = "https://b.service.example:8443/api/blake2b_miner.php?connect=1";
        Object result;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // relative paths are resolved against the service base
            builder.M(!f4.r_2.l0(false, url, "http") ? "https://service.example:8443".concat(url) : url);
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            A4.E_2 response = BlakeMinerApi.client.b(request).e();
            try {
                if (!response.d()) {
                    result = null;
                } else {
                    A4.G_2 body = response.E;
                    // A null body becomes an empty string, so the decoder is still called and any
                    // failure it raises is caught below instead of being skipped.
                    String text = body != null ? body.g() : null;
                    result = BlakeMinerApi.blakeCache.b(text == null ? "" : text, BlakeMiner.ConnectResp.Companion.serializer());
                }
            } catch (Throwable th) {
                // The response is closed before rethrowing, and the outer catch then turns that
                // Throwable into a failure result.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // any failure along the way yields null
        return !(result instanceof Result.Failure) ? result : null;
    }

    /**
     * The arity 2 passed by create matches the two parameters of invoke.
     */
    public ConnectCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
