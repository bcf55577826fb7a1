/*
 * Wraps ZXing's Reed-Solomon Galois field for project code. Public getters go straight to the real
 * field, while the table, zero polynomial, monomial builder, multiply and inverse are reached
 * through Internals by member name and parameter types. Results that are polynomials come back as
 * GenericGFPoly over this same wrapper.
 */
package galois;

import qrencoder.Internals;

/** Stands for ZXing's {@link com.google.zxing.common.reedsolomon.GenericGF} (final in the library; held). */
public final class GenericGF {
    /**
     * The shared QR code field, wrapped once; equals compares the real field, so another wrapper
     * of that library field counts as equal.
     */
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(com.google.zxing.common.reedsolomon.GenericGF.QR_CODE_FIELD_256);

    private static final Class<?> REAL = com.google.zxing.common.reedsolomon.GenericGF.class;

    public final com.google.zxing.common.reedsolomon.GenericGF real;
    /**
     * Read once in the constructor and kept, so later uses take this reference instead of a new
     * reflective read.
     */
    public final int[] expTable;

    public GenericGF(com.google.zxing.common.reedsolomon.GenericGF real) {
        this.real = real;
        this.expTable = (int[]) Internals.get(real, REAL, "expTable");
    }

    public int getGeneratorBase() {
        return real.getGeneratorBase();
    }

    public GenericGFPoly getZero() {
        return new GenericGFPoly(this, Internals.get(real, REAL, "zero"));
    }

    public GenericGFPoly buildMonomial(int degree, int coefficient) {
        return new GenericGFPoly(this, invoke("buildMonomial", new Class<?>[]{int.class, int.class}, degree, coefficient));
    }

    public int multiply(int a, int b) {
        return (Integer) invoke("multiply", new Class<?>[]{int.class, int.class}, a, b);
    }

    public int inverse(int a) {
        return (Integer) invoke("inverse", new Class<?>[]{int.class}, a);
    }

    private Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            return Internals.call(real, REAL, name, types, args);
        } catch (core.WriterException e) {
            // Reflective failures are rethrown unchecked, so multiply and inverse need no throws
            // clause; their casts then expect a boxed Integer back.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GenericGF && ((GenericGF) other).real.equals(real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
