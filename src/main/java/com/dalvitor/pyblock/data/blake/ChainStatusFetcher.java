/*
 * Coroutine body that requests the blake2b chain status over HTTP and decodes the JSON body into a
 * Status. Every failure path returns null instead of throwing. invoke creates a fresh instance per
 * call and runs it with Unit.
 */
package com.dalvitor.pyblock.data.blake;

public final class ChainStatusFetcher extends O3.SuspendLambda implements W3.Function2 {
    public ChainStatusFetcher(int arity, M3.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final M3.Continuation create(Object obj, M3.Continuation continuation) {
        return new ChainStatusFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a new instance, so no state carries over between calls.
        return ((ChainStatusFetcher) create((i4.CoroutineScope) scope, (M3.Continuation) continuation)).invokeSuspend(I3.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.CoroutineSingletons coroutineSingletons = N3.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        BlakeApi api = BlakeApi.INSTANCE;
        // A private endpoint yields null without any network call.
        if (BlakeApi.isPrivateEndpoint("/api/chain_status.php?chain=blake2b")) {
            return null;
        }
        Status status = null;
        A4.E_2 response;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // Chooses between the relative path and a fixed absolute address depending on l0.
            builder.M(f4.r_2.l0(false, "/api/chain_status.php?chain=blake2b", "http") ? "/api/chain_status.php?chain=blake2b" : "https://node.example:8443/api/chain_status.php?chain=blake2b");
            // no-cache asks caches not to serve a stored copy, so the status is current.
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            // Any exception while building or executing the request returns null rather than
            // propagating.
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, "/api/chain_status.php?chain=blake2b").b(request).e();
        } catch (Exception e) {
            return null;
        }
        Status parsed;
        try {
            if (response.d()) {
                A4.G_2 body = response.E;
                if (body != null) {
                    String text = body.g();
                    Object decoded;
                    try {
                        x4.c_2 json = BlakeApi.jsonWrapped;
                        // Decoding errors are caught rather than thrown, and the check below maps
                        // an m_2 result to null.
                        decoded = (Status) json.b(text, s4.a_2.of(Status.Companion.serializer()));
                    } catch (Throwable th) {
                        decoded = a.a_2.q(th);
                    }
                    parsed = (Status) (decoded instanceof I3.m_2 ? null : decoded);
                } else {
                    parsed = null;
                }
            } else {
                parsed = null;
            }
        } catch (Throwable th) {
            // The response and the throwable go to m before the rethrow, and that rethrow is
            // caught here so null is returned.
            try {
                Y0.c_2.m(response, th);
                throw th;
            } catch (Exception e) {
                return status;
            }
        }
        try {
            Y0.c_2.m(response, null);
            // parsed becomes the result only after the call above returns normally.
            status = parsed;
        } catch (Exception e) {
            // A failed close leaves the result null.
        }
        return status;
    }
}
