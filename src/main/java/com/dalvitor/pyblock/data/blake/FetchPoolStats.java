/*
 * Fetches pool statistics from the backend's blake_stats path and yields a BlakeApi.PoolStats, or
 * null when the request is skipped, fails or cannot be decoded. invokeSuspend builds a no-cache
 * request, sends it through the client that BlakeApi.applyTorRoute returns for that path, and
 * decodes the body with BlakeApi.jsonWrapped. It contains no suspension point, so one call runs
 * the whole exchange.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchPoolStats extends SuspendLambda implements Function2<Object, Object, Object> {

    public FetchPoolStats(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets a fresh instance of arity 2; the value argument is ignored because the
        // body captures no state.
        return new FetchPoolStats(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance is built for every call and run with Unit.INSTANCE as its resume value.
        return ((FetchPoolStats) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        // A path that BlakeApi.isPrivateEndpoint flags gets null, and no request is sent.
        if (BlakeApi.isPrivateEndpoint("/api/blake_stats.php")) {
            return null;
        }
        try {
            A4.A_2 builder = new A4.A_2(0);
            // The constant path is used as is when the f4.r_2.l0 check with "http" passes;
            // otherwise the full default-server URL is used.
            builder.M(f4.r_2.l0(false, "/api/blake_stats.php", "http") ? "/api/blake_stats.php"
                    : "https://backend.example:8443/api/blake_stats.php");
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            A4.E_2 resp = BlakeApi.applyTorRoute(BlakeApi.httpClient, "/api/blake_stats.php").b(request).e();
            Throwable failure = null;
            BlakeApi.PoolStats stats = null;
            try {
                if (resp.d()) {
                    A4.G_2 body = resp.E;
                    if (body != null) {
                        String text = body.g();
                        x4.c_2 json = BlakeApi.jsonWrapped;
                        Object decoded;
                        try {
                            decoded = json.b(text, s4.a_2.of(BlakeApi.PoolStats.Companion.serializer()));
                        } catch (Throwable th) {
                            decoded = a.a_2.q(th);
                        }
                        // A decode error is caught and passed to a.a_2.q, and a Result.Failure
                        // from either branch becomes null.
                        stats = (BlakeApi.PoolStats) (decoded instanceof Result.Failure ? null : decoded);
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
            return stats;
        } catch (Exception ex) {
            // Any Exception from building, sending or reading the request ends as null, while
            // Throwables that are not Exceptions still propagate.
            return null;
        }
    }
}
