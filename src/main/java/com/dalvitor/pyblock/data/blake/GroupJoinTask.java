/*
 * Fetches a UTXO response from url and returns an I3.k_2 whose first element is the parsed
 * BlakeApi.UtxosResp or null and whose second is a Boolean. A private endpoint returns null with
 * TRUE at once, without a request. Otherwise the request goes through the client returned by
 * BlakeApi.applyTorRoute for this path. An unsuccessful status, a missing body or an exception
 * each give null, paired with the failure classification from BlakeApi.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.concurrent.CancellationException;

public final class GroupJoinTask extends O3.i_2 implements W3.e {
    public final A4.y_2 client;
    public final String url;

    public GroupJoinTask(String str, A4.y_2 httpClient, M3.c_2 continuation) {
        super(2, continuation);
        this.url = str;
        this.client = httpClient;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new GroupJoinTask(this.url, this.client, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((GroupJoinTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        String path = this.url;
        if (BlakeApi.isPrivateEndpoint(path)) {
            // Short-circuits before any request is built or any client routing happens.
            return new I3.k_2(null, Boolean.TRUE);
        }
        Exception failure;
        try {
            A4.A_2 builder = new A4.A_2(0);
            // Relative paths are resolved against the node host.
            builder.M(f4.r_2.l0(false, path, "http") ? path : "https://node.example:8443".concat(path));
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            A4.E_2 response = BlakeApi.applyTorRoute(this.client, path).b(request).e();
            I3.k_2 result;
            try {
                A4.G_2 body = response.E;
                String text = body != null ? body.g() : null;
                // On a non-success status, the second element comes from isTransientFailure, which
                // sees both response.B and the body text.
                if (!response.d()) {
                    result = new I3.k_2(null, BlakeApi.isTransientFailure(response.B, text));
                } else if (text == null) {
                    result = new I3.k_2(null, Boolean.FALSE);
                } else {
                    BlakeApi.UtxosResp utxos = BlakeApi.parseUtxosResp(text);
                    result = new I3.k_2(utxos, Boolean.FALSE);
                }
            } catch (Throwable t) {
                Y0.c_2.m(response, t);
                throw t;
            }
            Y0.c_2.m(response, null);
            return result;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            failure = e;
        }
        return new I3.k_2(null, BlakeApi.isRetryableFailure(failure, null));
    }
}
