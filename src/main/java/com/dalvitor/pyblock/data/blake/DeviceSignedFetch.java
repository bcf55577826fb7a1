/*
 * Makes one signed GET to the node for a device and returns the body text paired with response.B,
 * or null. create copies path, auth and suffix onto a fresh instance for the given continuation,
 * and f builds that instance and runs invokeSuspend. The request carries the device id from auth.b
 * and the timestamp, nonce and signature produced by RequestSigner from auth.n. Each IOException,
 * whether from sending, reading or the Y0.c_2.m step, ends in null.
 */
package com.dalvitor.pyblock.data.blake;

import app.canary.TxBroadcastGate;
import com.dalvitor.pyblock.data.net.RequestSigner;
import com.dalvitor.pyblock.data.net.SignedHeaders;
import java.io.IOException;

public final class DeviceSignedFetch extends O3.i_2 implements W3.e {
    public final I3.k_2 auth;
    public final String path;
    public final String suffix;

    public DeviceSignedFetch(String str, I3.k_2 pair, String str2, M3.c_2 continuation) {
        super(2, continuation);
        this.path = str;
        this.auth = pair;
        this.suffix = str2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new DeviceSignedFetch(this.path, this.auth, this.suffix, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((DeviceSignedFetch) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        // While this check is true, nothing is sent, and callers get the same null as for a
        // network failure.
        if (app.canary.SpaceRegistry.isOpen()) {
            return null;
        }
        I3.k_2 auth = this.auth;
        String path = this.path;
        // Only the method, the path and an empty body are signed; suffix is appended to the URL
        // afterwards and is not part of the signature.
        SignedHeaders sign = RequestSigner.sign("GET", path, new byte[0], (String) auth.n);
        A4.A_2 builder = new A4.A_2(0);
        builder.M("https://node.example:8443" + path + this.suffix);
        builder.f("X-PyBLOCK-Device-Id", String.valueOf(((Number) auth.b).intValue()));
        builder.f("X-PyBLOCK-Timestamp", sign.timestamp);
        builder.f("X-PyBLOCK-Nonce", sign.nonce);
        builder.f("X-PyBLOCK-Signature", sign.signature);
        builder.r();
        c3.p_2 request = builder.k();
        A4.E_2 response;
        try {
            // Lets the compiler accept the IOException handler for calls that do not declare it.
            if (false) {
                throw (IOException) null;
            }
            response = BlakeRentalClient.httpClient.b(request).e();
        } catch (IOException e) {
            return null;
        }
        I3.k_2 result;
        try {
            A4.G_2 body = response.E;
            String text = body != null ? body.g() : null;
            // A missing body becomes an empty string, so a non-null result always holds text.
            result = new I3.k_2(text == null ? "" : text, new Integer(response.B));
        } catch (Throwable t) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                Y0.c_2.m(response, t);
                // If t is an IOException, this rethrow is caught just below and yields null; any
                // other throwable reaches the caller.
                throw t;
            } catch (IOException e) {
                return null;
            }
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            Y0.c_2.m(response, null);
            return result;
        } catch (IOException e) {
            return null;
        }
    }
}
