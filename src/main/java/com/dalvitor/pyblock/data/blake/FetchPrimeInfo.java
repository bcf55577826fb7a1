/*
 * Fetches a BlakeApi.PrimeInfo from a caller-given URL or path and returns null whenever the
 * request is skipped, fails or cannot be decoded. The url field is captured at construction and
 * copied into each instance that create makes. It drives the private-endpoint check, the request
 * target and the BlakeApi.applyTorRoute choice. invokeSuspend has no suspension point and finishes
 * in one call.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchPrimeInfo extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This string is passed to BlakeApi.applyTorRoute unchanged, so routing follows the caller's
     * string, not the resolved URL.
     */
    public final String url;

    public FetchPrimeInfo(String url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchPrimeInfo(this.url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance carrying the same url is built for every call and run with Unit.INSTANCE.
        return ((FetchPrimeInfo) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        String url = this.url;
        // A URL that BlakeApi.isPrivateEndpoint flags gets null, and no request is sent.
        if (BlakeApi.isPrivateEndpoint(url)) {
            return null;
        }
        try {
            A4.A_2 builder = new A4.A_2(0);
            // relative paths are resolved against the default server
            builder.M(f4.r_2.l0(false, url, "http") ? url : "https://backend.example:8443".concat(url));
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            A4.E_2 resp = BlakeApi.applyTorRoute(BlakeApi.httpClient, url).b(request).e();
            Throwable failure = null;
            BlakeApi.PrimeInfo info = null;
            try {
                if (resp.d()) {
                    A4.G_2 body = resp.E;
                    if (body != null) {
                        String text = body.g();
                        x4.c_2 json = BlakeApi.jsonWrapped;
                        Object decoded;
                        try {
                            decoded = json.b(text, s4.a_2.of(BlakeApi.PrimeInfo.Companion.serializer()));
                        } catch (Throwable th) {
                            decoded = a.a_2.q(th);
                        }
                        // A decode error is caught and passed to a.a_2.q, and a Result.Failure
                        // from either branch becomes null.
                        info = (BlakeApi.PrimeInfo) (decoded instanceof Result.Failure ? null : decoded);
                    }
                }
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Runs on both the normal path and the throwing path, and receives the throwable
                // being rethrown, if any.
                Y0.c_2.m(resp, failure);
            }
            return info;
        } catch (Exception ex) {
            // Any Exception from building, sending or reading the request gives null, while
            // non-Exception Throwables propagate.
            return null;
        }
    }
}
