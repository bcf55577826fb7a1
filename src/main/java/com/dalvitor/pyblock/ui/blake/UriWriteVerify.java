/*
 * Writes a byte array to a content Uri, reads the content back and reports whether both copies
 * have equal SHA-256 hashes. f builds a fresh instance through create, bound to the given scope,
 * and runs invokeSuspend at once. The I/O runs inline and never returns the suspended marker. Any
 * Throwable raised during the write or the read is caught and wrapped rather than thrown.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class UriWriteVerify extends O3.i_2 implements W3.e {
    public Object scope;
    public final Context context;
    public final Uri uri;
    public final byte[] bytes;

    public UriWriteVerify(Context context, Uri uri, byte[] bytes, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.bytes = bytes;
    }

    @Override
    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        Uri uri = this.uri;
        byte[] bytes = this.bytes;
        UriWriteVerify uriWriteVerify = new UriWriteVerify(context, uri, bytes, continuation);
        uriWriteVerify.scope = scope;
        return uriWriteVerify;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((UriWriteVerify) create((i4.y_2) p1, (M3.c_2) p2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        i4.y_2 coroutineScope = (i4.y_2) this.scope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0($result);
        Context context = this.context;
        Uri uri = this.uri;
        byte[] bytes = this.bytes;
        Object result;
        // Writes the bytes, reads them back and compares the hashes of both.
        try {
            // Mode "wt" truncates the target, so a shorter new payload leaves no old trailing
            // bytes that would break the hash match on read-back.
            OutputStream output = context.getContentResolver().openOutputStream(uri, "wt");
            X3.j_2.c(output);
            try {
                output.write(bytes);
            } catch (Throwable e) {
                Y0.c_2.m(output, e);
                throw e;
            }
            Y0.c_2.m(output, null);
            InputStream input = context.getContentResolver().openInputStream(uri);
            X3.j_2.c(input);
            byte[] written;
            try {
                written = I4.l_2.Q(input);
            } catch (Throwable e) {
                Y0.c_2.m(input, e);
                throw e;
            }
            Y0.c_2.m(input, null);
            result = Arrays.equals(app.mnemonic.StegoCodec.sha256(new byte[][]{written}), app.mnemonic.StegoCodec.sha256(new byte[][]{bytes}));
        } catch (Throwable e) {
            // Any failure in opening, writing or reading lands here, so the caller gets a value
            // and no exception.
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        // A wrapped I3.m_2 value becomes false; otherwise the Boolean from the hash comparison is
        // returned.
        return result instanceof I3.m_2 ? fallback : result;
    }
}
