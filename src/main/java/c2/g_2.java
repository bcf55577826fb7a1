package c2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands for androidx.exifinterface.media.ExifInterface (R8 name), read from a stream; c is
 * getAttributeInt with the default first. Hands on to the platform's android.media.ExifInterface,
 * which has the same reader.
 */
public final class g_2 {
    public final android.media.ExifInterface real;

    public g_2(InputStream in) throws IOException {
        this.real = new android.media.ExifInterface(in);
    }

    public int c(int defaultValue, String tag) {
        return real.getAttributeInt(tag, defaultValue);
    }
}
