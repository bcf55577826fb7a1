package i3;

import com.google.crypto.tink.subtle.Bytes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands for Tink's Ed25519 arithmetic (com.google.crypto.tink.subtle.Ed25519, package-private in
 * the library, so reached by reflection) as MeshCodec3's inlined ed25519Sign calls it: n is
 * getHashedScalar, A(scalar) the base-point multiple whose T() is its encoding
 * (scalarMultWithBaseToBytes), w reduce (mod the group order, in place), q/r load3/load4 at an
 * offset; e is Bytes.concat.
 */
public final class g_2 {
    private static final String ED25519 = "com.google.crypto.tink.subtle.Ed25519";

    private final byte[] encoded;

    private g_2(byte[] encoded) {
        this.encoded = encoded;
    }

    public static byte[] n(byte[] privateKey) {
        return (byte[]) call("getHashedScalar", new Class<?>[]{byte[].class}, privateKey);
    }

    /** X25519 of a private scalar and a public value (Tink's X25519.computeSharedSecret). */
    public static byte[] d(byte[] privateKey, byte[] publicKey) {
        try {
            return com.google.crypto.tink.subtle.X25519.computeSharedSecret(privateKey, publicKey);
        } catch (java.security.InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static g_2 A(byte[] scalar) {
        return new g_2((byte[]) call("scalarMultWithBaseToBytes", new Class<?>[]{byte[].class}, scalar));
    }

    public byte[] T() {
        return encoded;
    }

    public static void w(byte[] s) {
        call("reduce", new Class<?>[]{byte[].class}, s);
    }

    public static long q(int offset, byte[] in) {
        return (Long) call("load3", new Class<?>[]{byte[].class, int.class}, in, offset);
    }

    public static long r(int offset, byte[] in) {
        return (Long) call("load4", new Class<?>[]{byte[].class, int.class}, in, offset);
    }

    public static byte[] e(byte[]... chunks) {
        try {
            return Bytes.concat(chunks);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(ED25519).getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows checked exceptions (GeneralSecurityException) undeclared, as the inlined code had them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
