/*
 * Wraps a ZXing polynomial whose class is found by name and held as a plain Object, paired with
 * the GenericGF wrapper it belongs to. Each public operation calls the library method of the same
 * name through Internals and casts the result. Operations that yield a polynomial wrap it again
 * with this field, so chained arithmetic keeps the same field wrapper.
 */
package galois;

import qrencoder.Internals;

/**
 * Stands for ZXing's GenericGFPoly (package-private in the library, held as an Object and called
 * there).
 */
public final class GenericGFPoly {
    /**
     * Resolved once when this class loads; a missing library class makes that load fail.
     */
    private static final Class<?> REAL = type();

    public final GenericGF field;
    public final Object real;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        // Builds the real polynomial through the library's constructor taking a GenericGF and an
        // int array, passing the wrapped field's real object.
        this(field, Internals.create(REAL, new Class<?>[]{com.google.zxing.common.reedsolomon.GenericGF.class, int[].class},
                field.real, coefficients));
    }

    GenericGFPoly(GenericGF field, Object real) {
        this.field = field;
        this.real = real;
    }

    private static Class<?> type() {
        try {
            return Class.forName("com.google.zxing.common.reedsolomon.GenericGFPoly");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            return Internals.call(real, REAL, name, types, args);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    public int[] getCoefficients() {
        return (int[]) invoke("getCoefficients", new Class<?>[0]);
    }

    public int getDegree() {
        return (Integer) invoke("getDegree", new Class<?>[0]);
    }

    public boolean isZero() {
        return (Boolean) invoke("isZero", new Class<?>[0]);
    }

    public int getCoefficient(int degree) {
        return (Integer) invoke("getCoefficient", new Class<?>[]{int.class}, degree);
    }

    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // The parameter type given is the library class itself, so other.real must be an instance
        // of it for the lookup and the call to match.
        return new GenericGFPoly(field, invoke("addOrSubtract", new Class<?>[]{REAL}, other.real));
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        return new GenericGFPoly(field, invoke("multiply", new Class<?>[]{REAL}, other.real));
    }

    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        return new GenericGFPoly(field, invoke("multiplyByMonomial", new Class<?>[]{int.class, int.class}, degree, coefficient));
    }
}
