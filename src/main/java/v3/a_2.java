package v3;

import java.lang.reflect.Method;

/**
 * ZXing's MaxiCode bit-stream parser and bit-matrix parser (package-private in the library), which R8
 * merged under one name: the module-to-bit table {@code a} (BITNR), the tables {@code b} (COUNTRY_BYTES),
 * {@code c} (SERVICE_CLASS_BYTES), {@code d} (POSTCODE_2_LENGTH_BYTES), {@code e} (POSTCODE_2_BYTES),
 * {@code f} (POSTCODE_3_BYTES), {@code g} (SETS), and getInt ({@code a}) and getMessage ({@code b}).
 */
public final class a_2 {
    private static final Class<?> PARSER = type("com.google.zxing.maxicode.decoder.DecodedBitStreamParser");

    public static final int[][] a = (int[][]) qrencoder.Internals.get(null,
            type("com.google.zxing.maxicode.decoder.BitMatrixParser"), "BITNR");
    public static final byte[] b = (byte[]) qrencoder.Internals.get(null, PARSER, "COUNTRY_BYTES");
    public static final byte[] c = (byte[]) qrencoder.Internals.get(null, PARSER, "SERVICE_CLASS_BYTES");
    public static final byte[] d = (byte[]) qrencoder.Internals.get(null, PARSER, "POSTCODE_2_LENGTH_BYTES");
    public static final byte[] e = (byte[]) qrencoder.Internals.get(null, PARSER, "POSTCODE_2_BYTES");
    public static final byte[][] f = (byte[][]) qrencoder.Internals.get(null, PARSER, "POSTCODE_3_BYTES");
    public static final String[] g = (String[]) qrencoder.Internals.get(null, PARSER, "SETS");

    private a_2() {
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method m = PARSER.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static int a(byte[] bytes, byte[] x) {
        return (Integer) call("getInt", new Class<?>[]{byte[].class, byte[].class}, bytes, x);
    }

    public static String b(byte[] bytes, int start, int len) {
        return (String) call("getMessage", new Class<?>[]{byte[].class, int.class, int.class}, bytes, start, len);
    }
}
