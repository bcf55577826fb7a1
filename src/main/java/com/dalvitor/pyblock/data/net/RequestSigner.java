/*
 * Builds the three values for a signed request in sign, drawing nonces from one shared
 * SecureRandom. The body digest, the nonce and the final MAC all pass through the same J3.l_2.s0
 * encoding. The canonical string joins method, path, timestamp, nonce and body digest with
 * newlines.
 */
package com.dalvitor.pyblock.data.net;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import X3.j_2;

/**
 * Signs a request: a fresh random 16-byte nonce and the current timestamp,
 * signed over `METHOD\nPATH\nTIMESTAMP\nNONCE\nSHA-256(body)` with
 * HMAC-SHA256 keyed on [secret].
 */
public abstract class RequestSigner {
    public static final SecureRandom random = new SecureRandom();

    public static SignedHeaders sign(String method, String path, byte[] body, String secret) {
        try {
            j_2.f("method", method);
            j_2.f("path", path);
            j_2.f("body", body);
            j_2.f("secret", secret);
            // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            byte[] nonceBytes = new byte[16];
            random.nextBytes(nonceBytes);
            // A new nonce is drawn on each call, so two calls in the same second still give
            // different canonical strings.
            String nonce = J3.l_2.s0(nonceBytes, new H2.a_2(26));
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body);
            j_2.e("digest(...)", digest);
            String canon = method + "\n" + path + "\n" + ts + "\n" + nonce + "\n"
                    + J3.l_2.s0(digest, new H2.a_2(26));
            Mac mac = Mac.getInstance("HmacSHA256");
            // Both the key and the canonical text are encoded with this one charset, and the
            // signature depends on it.
            Charset charset = f4.a_2.a;
            byte[] bytes = secret.getBytes(charset);
            j_2.e("getBytes(...)", bytes);
            mac.init(new SecretKeySpec(bytes, "HmacSHA256"));
            byte[] bytes2 = canon.getBytes(charset);
            j_2.e("getBytes(...)", bytes2);
            byte[] macDigest = mac.doFinal(bytes2);
            j_2.e("doFinal(...)", macDigest);
            String sig = J3.l_2.s0(macDigest, new H2.a_2(26));
            return new SignedHeaders(ts, nonce, sig);
        } catch (Throwable th) {
            // Checked exceptions from MessageDigest, Mac or init escape unchanged. The throw ends
            // the method's flow here, since rethrow never returns normally.
            throw rethrow(th);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
