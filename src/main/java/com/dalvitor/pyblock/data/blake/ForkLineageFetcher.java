/*
 * Fetches a fork lineage document over HTTP and decodes it as ForkLineage.Resp, as a suspendable
 * task whose result is that object or null. Private endpoints are skipped, and failures in
 * building or sending the request, a bad status, a missing or oversized body or undecodable JSON
 * end in null rather than an exception.
 */
package com.dalvitor.pyblock.data.blake;

public final class ForkLineageFetcher
    extends O3.i_2
    implements W3.e {
    public final String url;

    public ForkLineageFetcher(String url, M3.c_2 continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new ForkLineageFetcher(url, continuation);
    }

    @Override
    public final Object f(Object object, Object object2) {
        // Each call builds a fresh instance for the given continuation and runs it straight away
        // with I3.B_2.a as the resume value.
        return ((ForkLineageFetcher) this.create(object, (M3.c_2) object2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        if (BlakeApi.isPrivateEndpoint(url)) {
            return null;
        }

        A4.E_2 response;
        try {
            A4.A_2 h2 = new A4.A_2(0);
            // A url for which f4.r_2.l0(false, url, "http") holds is used as is; any other is
            // appended to the fixed server base.
            h2.M(f4.r_2.l0(false, url, "http") ? url : "https://wallet-server.example:8443".concat(url));
            h2.y("Cache-Control", "no-cache");
            h2.r();
            c3.p_2 request = h2.k();
            response = BlakeApi.applyTorRoute(BlakeApi.httpClient, url).b(request).e();
        } catch (Exception e) {
            return null;
        }

        ForkLineage.Resp forkLineage$Resp;
        try {
            A4.G_2 body;
            if (response.d() && (body = response.E) != null) {
                String text = body.g();
                // Bodies over 8,000,000 characters are dropped without parsing.
                if (text.length() <= 8000000) {
                    Object decoded;
                    try {
                        decoded = (ForkLineage.Resp) BlakeApi.jsonWrapped.b(text, s4.a_2.of(ForkLineage.Resp.Companion.serializer()));
                    } catch (Throwable th) {
                        decoded = a.a_2.q(th);
                    }
                    forkLineage$Resp = (ForkLineage.Resp) (decoded instanceof I3.m_2 ? null : decoded);
                } else {
                    forkLineage$Resp = null;
                }
            } else {
                forkLineage$Resp = null;
            }
        } catch (Throwable th) {
            try {
                // On a failure while reading, Y0.c_2.m gets the response and the error before it
                // is rethrown; the catch below turns it into null only when it is an Exception.
                Y0.c_2.m(response, th);
                throw th;
            } catch (Exception e) {
                return null;
            }
        }

        try {
            // The success path also hands the response to Y0.c_2.m, with no error; a failure there
            // discards the decoded result.
            Y0.c_2.m(response, null);
        } catch (Exception e) {
            return null;
        }
        return forkLineage$Resp;
    }
}
