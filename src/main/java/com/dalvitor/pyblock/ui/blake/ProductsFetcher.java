/*
 * Runs as a coroutine body that sends one request to a fixed products address with the A4 client
 * types, reads the response body as a string and hands it to ProRepo.parseProducts. f builds a
 * fresh instance through create for each call and runs invokeSuspend on it directly. Failures in
 * building, sending, reading or parsing are all caught inside invokeSuspend and do not reach the
 * caller.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.net.ProRepo;

public final class ProductsFetcher extends O3.i_2 implements W3.e {
    public Object L$0;

    @Override
    public final M3.c_2 create(Object value, M3.c_2 completion) {
        ProductsFetcher fetcher = new ProductsFetcher(2, completion);
        fetcher.L$0 = value;
        return fetcher;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((ProductsFetcher) create((i4.y_2) p1, (M3.c_2) p2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object resultObj;
        try {
            A4.y_2 client = new A4.y_2();
            A4.A_2 requestBuilder = new A4.A_2(0);
            requestBuilder.M("https://store.example:8443/api/app/products.php");
            A4.E_2 resp = client.b(requestBuilder.k()).e();
            String bodyStr;
            try {
                A4.G_2 body = resp.E;
                bodyStr = body != null ? body.g() : null;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // Y0.c_2.m receives resp on both paths, with the throwable on failure and null
                    // on success, before the body text is used.
                    Y0.c_2.m(resp, th);
                    throw th2;
                }
            }
            Y0.c_2.m(resp, null);
            // A missing body is parsed as an empty string rather than passed on as null.
            if (bodyStr == null) {
                bodyStr = "";
            }
            ProRepo repo = ProRepo.INSTANCE;
            resultObj = ProRepo.parseProducts(bodyStr);
        } catch (Throwable th3) {
            resultObj = a.a_2.q(th3);
        }
        // A failed request or parse yields an empty list
        return resultObj instanceof I3.m_2 ? J3.u_2.b : resultObj;
    }

    public ProductsFetcher(int i, M3.c_2 continuation) {
        super(i, continuation);
    }
}
