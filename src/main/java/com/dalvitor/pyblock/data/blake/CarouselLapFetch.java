/*
 * Fetches one fixed carousel URL and decodes the body as a BlakeApi.CarouselLap. It returns null
 * for a private endpoint, a request error, a non-success response, a missing body or a decode
 * failure, and it never suspends.
 */
package com.dalvitor.pyblock.data.blake;

public final class CarouselLapFetch extends O3.i_2 implements W3.e {
    public CarouselLapFetch(int arity, M3.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new CarouselLapFetch(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object completion) {
        return ((CarouselLapFetch) create(obj, (M3.c_2) completion)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BlakeApi.CarouselLap carouselLap = null;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        BlakeApi blakeApi = BlakeApi.INSTANCE;
        // A private endpoint ends the call before any request is built.
        boolean isPrivateEndpoint = BlakeApi.isPrivateEndpoint("https://b.api-host.example:8443/carousel.php?carrousel=1");
        if (isPrivateEndpoint) {
            return null;
        }
        A4.E_2 execute;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // If the check against "http" passes, the URL is used as written; otherwise the fixed
            // host prefix is put in front of it.
            builder.M(f4.r_2.l0(false, "https://b.api-host.example:8443/carousel.php?carrousel=1", "http") ? "https://b.api-host.example:8443/carousel.php?carrousel=1" : "https://api-host.example:8443https://b.api-host.example:8443/carousel.php?carrousel=1");
            builder.y("Cache-Control", "no-cache");
            builder.r();
            // The client comes from BlakeApi.applyTorRoute for this URL rather than from
            // httpClient directly, and any exception in building or sending the request returns
            // the still-null carouselLap.
            execute = BlakeApi.applyTorRoute(BlakeApi.httpClient, "https://b.api-host.example:8443/carousel.php?carrousel=1").b(builder.k()).e();
        } catch (Exception unused) {
            return carouselLap;
        }
        BlakeApi.CarouselLap parsed;
        try {
            if (execute.d()) {
                A4.G_2 responseBody = execute.E;
                if (responseBody != null) {
                    String str = responseBody.g();
                    Object decoded;
                    try {
                        x4.c_2 json = BlakeApi.jsonWrapped;
                        // A decode failure is caught here, and the I3.m_2 check below turns what
                        // a.a_2.q returns for it into null.
                        decoded = (BlakeApi.CarouselLap) json.b(str, s4.a_2.of(BlakeApi.CarouselLap.Companion.serializer()));
                    } catch (Throwable th) {
                        decoded = a.a_2.q(th);
                    }
                    parsed = (BlakeApi.CarouselLap) (decoded instanceof I3.m_2 ? null : decoded);
                } else {
                    parsed = null;
                }
            } else {
                parsed = null;
            }
        } catch (Throwable th2) {
            try {
                // Y0.c_2.m gets the failure before it is rethrown. An Exception is then swallowed
                // as null, while an Error escapes this catch.
                Y0.c_2.m(execute, th2);
                throw th2;
            } catch (Exception unused2) {
                return carouselLap;
            }
        }
        try {
            // The parsed value is handed out only after this call with null returns normally.
            Y0.c_2.m(execute, null);
            carouselLap = parsed;
        } catch (Exception unused3) {
            // A failing close leaves the result empty.
        }
        return carouselLap;
    }
}
