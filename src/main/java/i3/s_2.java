package i3;

import com.google.crypto.tink.subtle.Random;

/** Stands for Tink's {@link Random} (R8 name): a is randBytes. */
public final class s_2 {
    private s_2() {
    }

    public static byte[] a(int size) {
        return Random.randBytes(size);
    }
}
