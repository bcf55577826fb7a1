package com.dalvitor.pyblock.data.blake;

/**
 * Coroutine that requests a seed-scan path and decodes the reply; every failure ends as a null
 * result, never an exception.
 */
public final class SeedScanFetcher extends O3.i_2 implements W3.e {
    public final String path;

    public SeedScanFetcher(String str, M3.c_2 continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new SeedScanFetcher(this.path, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((SeedScanFetcher) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        BlakeApi api = BlakeApi.INSTANCE;
        String path = this.path;
        // Paths that BlakeApi.shouldSkip accepts return null without any request.
        if (BlakeApi.isPrivateEndpoint(path)) {
            return null;
        }
        A4.E_2 response;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // Paths that r_2.l0 matches against "http" are used as given; all others are appended
            // to the fixed backend base URL.
            builder.M(f4.r_2.l0(false, path, "http") ? path : "https://backend.example:8443".concat(path));
            // Sent with Cache-Control: no-cache to ask for a fresh response.
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            // The client is picked per path from the shared httpClient.
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, path).b(request).e();
        } catch (Exception e) {
            return null;
        }
        BlakeApi.SeedScanResp result;
        try {
            if (response.d()) {
                A4.G_2 body = response.E;
                if (body != null) {
                    String text = body.g();
                    Object decoded;
                    try {
                        x4.c_2 json = BlakeApi.jsonWrapped;
                        decoded = (BlakeApi.SeedScanResp) json.b(text, s4.a_2.of(BlakeApi.SeedScanResp.Companion.serializer()));
                    } catch (Throwable t) {
                        decoded = a.a_2.q(t);
                    }
                    // A non-success status, an empty body or a decode failure all give null.
                    result = (BlakeApi.SeedScanResp) (decoded instanceof I3.m_2 ? null : decoded);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Throwable t) {
            // close the response, then rethrow; any Exception ends as a null result
            try {
                Y0.c_2.m(response, t);
                throw t;
            } catch (Exception e) {
                return null;
            }
        }
        try {
            // The response is closed on the normal path as well before the result is returned.
            Y0.c_2.m(response, null);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
