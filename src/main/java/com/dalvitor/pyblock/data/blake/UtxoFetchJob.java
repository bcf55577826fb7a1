/*
 * Coroutine block that fetches an unspent-output listing over HTTP and returns an I3.k_2 pair: the
 * parsed response or null, and a Boolean. BlakeApi helpers classify refused, failed and thrown
 * cases into that Boolean.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.concurrent.CancellationException;

public final class UtxoFetchJob extends O3.i_2 implements W3.e {
    public final String path;
    public final A4.y_2 client;

    public UtxoFetchJob(String str, A4.y_2 httpClient, M3.c_2 continuation) {
        super(2, continuation);
        this.path = str;
        this.client = httpClient;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new UtxoFetchJob(this.path, this.client, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((UtxoFetchJob) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        BlakeApi blakeApi = BlakeApi.INSTANCE;
        String str = this.path;
        // A private endpoint returns (null, TRUE) and no request is sent.
        if (BlakeApi.isPrivateEndpoint(str)) {
            return new I3.k_2(null, Boolean.TRUE);
        }
        try {
            A4.A_2 headerCollector = new A4.A_2(0);
            // The path is used as it is when f4.r_2.l0 matches it against http; otherwise it is
            // appended to the fixed base URL.
            headerCollector.M(f4.r_2.l0(false, str, "http") ? str : "https://api.chainnode.example:8443".concat(str));
            headerCollector.y("Cache-Control", "no-cache");
            headerCollector.r();
            c3.p_2 build = headerCollector.k();
            A4.E_2 execute = BlakeApi.applyTorRoute(this.client, str).b(build).e();
            I3.k_2 result;
            try {
                A4.G_2 responseBody = execute.E;
                String string = responseBody != null ? responseBody.g() : null;
                if (!execute.d()) {
                    // A non-success status yields no data, and the Boolean comes from
                    // isTransientFailure with the status code and the body text, which may be
                    // null.
                    result = new I3.k_2(null, BlakeApi.isTransientFailure(execute.B, string));
                } else if (string == null) {
                    result = new I3.k_2(null, Boolean.FALSE);
                } else {
                    // If parsing throws, the handler below closes the response, and an Exception
                    // then ends in isRetryableFailure.
                    BlakeApi.UtxosResp utxosResp = BlakeApi.parseUtxosResp(string);
                    result = new I3.k_2(utxosResp, Boolean.FALSE);
                }
            } catch (Throwable th) {
                // Close the response before rethrowing, keeping the original failure.
                Y0.c_2.m(execute, th);
                throw th;
            }
            Y0.c_2.m(execute, null);
            return result;
        } catch (CancellationException e) {
            // Cancellation is rethrown so it is not turned into an ordinary result.
            throw e;
        } catch (Exception e2) {
            BlakeApi blakeApi2 = BlakeApi.INSTANCE;
            return new I3.k_2(null, BlakeApi.isRetryableFailure(e2, null));
        }
    }
}
