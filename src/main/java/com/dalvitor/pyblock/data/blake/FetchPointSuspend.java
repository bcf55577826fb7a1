/*
 * Fetches the URL given at construction through BlakeMinerApi.client and decodes the body with
 * BlakeMinerApi.blakeCache, using a w4.c_2 built from BlakeMiner.Point's serializer. It returns
 * null when the response is not successful or when anything throws.
 */
package com.dalvitor.pyblock.data.blake;

public final class FetchPointSuspend extends O3.i_2 implements W3.e {
    public Object L$0;
    /**
     * Copied into every instance that create makes, so each run requests the same address.
     */
    public final String $url;

    public FetchPointSuspend(String url, M3.c_2 continuation) {
        super(2, continuation);
        this.$url = url;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        FetchPointSuspend fetchPointSuspend = new FetchPointSuspend(this.$url, continuation);
        fetchPointSuspend.L$0 = obj;
        return fetchPointSuspend;
    }

    @Override
    public final Object f(Object obj, Object completion) {
        return ((FetchPointSuspend) create((i4.y_2) obj, (M3.c_2) completion)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object result;
        try {
            A4.A_2 builder = new A4.A_2(0);
            builder.M(f4.r_2.l0(false, this.$url, "http") ? this.$url : "https://api-host.example:8443".concat(this.$url));
            builder.y("Cache-Control", "no-cache");
            builder.r();
            A4.E_2 response = BlakeMinerApi.client.b(builder.k()).e();
            try {
                if (response.d()) {
                    x4.c_2 json = BlakeMinerApi.blakeCache;
                    A4.G_2 responseBody = response.E;
                    String body = null;
                    if (responseBody != null) {
                        body = responseBody.g();
                    }
                    // An absent body is decoded as an empty string, and a decode error there ends
                    // as null.
                    if (body == null) {
                        body = "";
                    }
                    result = json.b(body, new w4.c_2(BlakeMiner.Point.Companion.serializer(), 0));
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // The response is passed to Y0.c_2.m with the error before the error is rethrown
                // to the outer catch.
                Y0.c_2.m(response, th);
                throw th;
            }
            Y0.c_2.m(response, null);
        } catch (Throwable th2) {
            result = a.a_2.q(th2);
        }
        // Any failure value turns into null, the same value a non-success response gives.
        if (result instanceof I3.m_2) {
            return null;
        }
        return result;
    }
}
