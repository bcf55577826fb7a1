package io;

import java.io.InputStream;

/** Stands for okio.BufferedSource (it is one): F() is inputStream. */
public interface BufferedSource extends okio.BufferedSource {
    static BufferedSource of(okio.BufferedSource real) {
        return real == null || real instanceof BufferedSource
                ? (BufferedSource) real : s4.a_2.forward(BufferedSource.class, real);
    }

    default InputStream F() {
        return inputStream();
    }
}
