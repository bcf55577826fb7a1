/*
 * Fetches the text at url through BlakeRepository.client with a Cache-Control: no-cache header.
 * create copies url into a new instance and keeps the first argument in scope. f casts its
 * arguments, calls create and runs invokeSuspend on the result with I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class HttpFetcher extends O3.i_2 implements W3.e {
    public Object scope;
    public final String url;

    public HttpFetcher(String url, M3.c_2 continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        HttpFetcher httpFetcher = new HttpFetcher(url, continuation);
        httpFetcher.scope = value;
        return httpFetcher;
    }

    @Override
    public final Object f(Object value, Object continuation) {
        return ((HttpFetcher) create((i4.y_2) value, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    // Returns the response body as text, or null when the request fails or is not successful.
    @Override
    public final Object invokeSuspend(Object value) {
        a.a_2.c0(value);
        Object result;
        try {
            A4.A_2 builder = new A4.A_2(0);
            builder.M(url);
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            // The call chain b(request).e() returns the response within this method; any throwable
            // from building or running the request reaches the outer catch.
            A4.E_2 response = BlakeRepository.client.b(request).e();
            try {
                if (response.d()) {
                    A4.G_2 body = response.E;
                    if (body != null) {
                        result = body.g();
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                // Y0.c_2.m receives the response on both paths: with the throwable before the
                // rethrow, and with null after a normal read.
                Y0.c_2.m(response, e);
                throw e;
            }
            Y0.c_2.m(response, null);
        } catch (Throwable e) {
            // a.a_2.q turns the throwable into a value, which the I3.m_2 check below maps to null.
            result = a.a_2.q(e);
        }
        return !(result instanceof I3.m_2) ? result : null;
    }
}
