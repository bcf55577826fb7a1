/*
 * Requests the datum modes endpoint for both products through BlakeMinerApi.client and decodes the
 * reply with BlakeMinerApi.blakeCache into BlakeMiner.PrimesResp. It returns null when the
 * response is not successful or when anything throws. create stores the coroutine scope in L$0,
 * and f runs invokeSuspend on a fresh instance.
 */
package com.dalvitor.pyblock.data.blake;

public final class FetchDatumModes extends O3.i_2 implements W3.e {
    public Object L$0;

    public FetchDatumModes(int arity, M3.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        FetchDatumModes fetchDatumModes = new FetchDatumModes(2, continuation);
        fetchDatumModes.L$0 = obj;
        return fetchDatumModes;
    }

    @Override
    public final Object f(Object obj, Object completion) {
        return ((FetchDatumModes) create((i4.y_2) obj, (M3.c_2) completion)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object result;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // The check against "http" chooses between the URL as written and the same URL with
            // the host prefix joined in front.
            builder.M(f4.r_2.l0(false, "https://b.api-host.example:8443/datum_modes_api.php?product=both", "http") ? "https://b.api-host.example:8443/datum_modes_api.php?product=both" : "https://api-host.example:8443".concat("https://b.api-host.example:8443/datum_modes_api.php?product=both"));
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
                    // A missing body becomes an empty string, so decoding still runs; if it
                    // throws, the outer catch turns that into null.
                    if (body == null) {
                        body = "";
                    }
                    result = json.b(body, (s4.a_2) i1.a_2.k(BlakeMiner.PrimesResp.Companion.serializer()));
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // Y0.c_2.m gets the failure before the rethrow, and the outer catch then handles
                // it.
                Y0.c_2.m(response, th);
                throw th;
            }
            Y0.c_2.m(response, null);
        } catch (Throwable th2) {
            result = a.a_2.q(th2);
        }
        // A failure value from a.a_2.q is reported as null, so callers cannot tell a network error
        // from a non-success response.
        if (result instanceof I3.m_2) {
            return null;
        }
        return result;
    }
}
