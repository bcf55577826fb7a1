/*
 * Looks up a hashrate order by id and returns the order from the decoded BlakeRentals.StatusResp,
 * or null. The id is URL-encoded into the query string, and the body is decoded with
 * BlakeRentalClient.jsonWrapped. An unsuccessful status sets order to null directly. A throwable
 * from encoding, the request, decoding or Y0.c_2.m is wrapped by a.a_2.q, and the final instanceof
 * check turns that wrapper into null.
 */
package com.dalvitor.pyblock.data.blake;

import java.net.URLEncoder;

public final class HashrateStatusFetch extends O3.i_2 implements W3.e {
    public final String id;
    /**
     * Set by create to the object it receives, before invokeSuspend runs.
     */
    public Object scope;

    public HashrateStatusFetch(String str, M3.c_2 continuation) {
        super(2, continuation);
        this.id = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        HashrateStatusFetch hashrateStatusFetch = new HashrateStatusFetch(this.id, continuation);
        hashrateStatusFetch.scope = obj;
        return hashrateStatusFetch;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((HashrateStatusFetch) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        String id = this.id;
        Object order;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // URL-encoding keeps spaces, ampersands and similar characters in the id from breaking
            // the query string.
            builder.M("https://node.example:8443/api/hashrate_status.php?id=" + URLEncoder.encode(id, "UTF-8"));
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            A4.E_2 response = BlakeRentalClient.httpClient.b(request).e();
            try {
                if (!response.d()) {
                    order = null;
                } else {
                    x4.c_2 json = BlakeRentalClient.jsonWrapped;
                    A4.G_2 body = response.E;
                    String text = body != null ? body.g() : null;
                    // A missing body is passed to the decoder as an empty string.
                    order = ((BlakeRentals.StatusResp) json.b(text == null ? "" : text,
                            s4.a_2.of(BlakeRentals.StatusResp.Companion.serializer()))).getOrder();
                }
            } catch (Throwable th) {
                Y0.c_2.m(response, th);
                throw th;
            }
            Y0.c_2.m(response, null);
        } catch (Throwable th2) {
            // The caught throwable is stored in order instead of being rethrown, so the check
            // below can map it to null.
            order = a.a_2.q(th2);
        }
        // Any failure yields null.
        return !(order instanceof I3.m_2) ? order : null;
    }
}
