package app.lattice;

import app.kemengine.KemEngine;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Stands for three package-private Bouncy Castle ML-KEM classes merged under one R8 name
 * (org.bouncycastle.pqc.crypto.mlkem): a Poly ({@code new KemPoly(23, 0)}; data is its
 * coefficient array), a PolyVec ({@code new KemPoly(rank)}; data is its polynomials) and the
 * engine's MLKEMIndCpa (data is its engine). Each member hands on to the library member by
 * reflection; {@link #data} follows the library object after each call that replaces an array.
 */
public final class KemPoly {
    private static final Class<?> POLY = KemEngine.mlkemClass("Poly");
    private static final Class<?> POLY_VEC = KemEngine.mlkemClass("PolyVec");
    private static final Class<?> IND_CPA = KemEngine.mlkemClass("MLKEMIndCpa");
    private static final Class<?> ENGINE = KemEngine.mlkemClass("MLKEMEngine");

    /** The library's Poly, PolyVec or MLKEMIndCpa. */
    public final Object real;

    /** short[] coefficients of a Poly, KemPoly[] of a PolyVec, the KemEngine of an IndCpa. */
    public Object data;

    private KemPoly(Object real, Object data) {
        this.real = real;
        this.data = data;
    }

    /** A polynomial vector of the given rank (PolyVec(engine of that rank)). */
    public KemPoly(int rank) {
        this.real = newInstance(POLY_VEC, KemEngine.ENGINES[rank - 2].real);
        this.data = wrapVector(real);
    }

    /**
     * A single polynomial (Poly(engine)); the merged constructor's tag and flag carry no
     * engine, and none of the members called on a lone polynomial depends on the rank, so the
     * ML-KEM-768 engine is used.
     */
    @SuppressWarnings("unused")
    public KemPoly(int tag, byte flag) {
        this.real = newInstance(POLY, KemEngine.ENGINES[1].real);
        this.data = field(POLY, "coeffs", real);
    }

    /** The join for KemEngine: the engine's MLKEMIndCpa, its data the engine. */
    public static KemPoly ofIndCpa(Object indCpa, KemEngine engine) {
        return new KemPoly(indCpa, engine);
    }

    /** PolyVec.fromBytes on the bytes from offset (the secret-key unpacking). */
    public void decodeFrom(int offset, byte[] bytes) {
        byte[] input = offset == 0 ? bytes : Arrays.copyOfRange(bytes, offset, bytes.length);
        call(POLY_VEC, "fromBytes", new Class<?>[]{byte[].class}, real, input);
        refreshVector();
    }

    /** PolyVec.polyVecNtt. */
    public void toNtt() {
        call(POLY_VEC, "polyVecNtt", new Class<?>[0], real);
        refreshVector();
    }

    /** Poly.polyInverseNttToMont. */
    public void fromNtt() {
        call(POLY, "polyInverseNttToMont", new Class<?>[0], real);
        data = field(POLY, "coeffs", real);
    }

    /** Poly.reduce (Barrett reduction of every coefficient). */
    public void reduce() {
        call(POLY, "reduce", new Class<?>[0], real);
        data = field(POLY, "coeffs", real);
    }

    /** Poly.conditionalSubQ. */
    public void normalize() {
        call(POLY, "conditionalSubQ", new Class<?>[0], real);
        data = field(POLY, "coeffs", real);
    }

    /** PolyVec.pointwiseAccountMontgomery(out, a, b, engine). */
    public static void multiplyAccumulate(KemPoly out, KemPoly a, KemPoly b, KemEngine engine) {
        call(POLY_VEC, "pointwiseAccountMontgomery", new Class<?>[]{POLY, POLY_VEC, POLY_VEC, ENGINE},
                null, out.real, a.real, b.real, engine.real);
        out.data = field(POLY, "coeffs", out.real);
    }

    /**
     * MLKEMIndCpa.encrypt with the public key that follows the IND-CPA secret key at offset in
     * the decapsulation key, the first 32 bytes of message and the last 32 of coins, as the
     * library's decapsulation calls it.
     */
    public byte[] encrypt(int offset, byte[] decapsulationKey, byte[] message, byte[] coins) {
        byte[] publicKey = Arrays.copyOfRange(decapsulationKey, offset, decapsulationKey.length);
        return (byte[]) call(IND_CPA, "encrypt", new Class<?>[]{byte[].class, byte[].class, byte[].class}, real,
                publicKey, Arrays.copyOfRange(message, 0, 32), Arrays.copyOfRange(coins, 32, coins.length));
    }

    private static KemPoly[] wrapVector(Object polyVec) {
        Object[] polys = (Object[]) field(POLY_VEC, "vec", polyVec);
        KemPoly[] wrapped = new KemPoly[polys.length];
        for (int i = 0; i < polys.length; i++) {
            wrapped[i] = new KemPoly(polys[i], field(POLY, "coeffs", polys[i]));
        }
        return wrapped;
    }

    private void refreshVector() {
        for (KemPoly poly : (KemPoly[]) data) {
            poly.data = field(POLY, "coeffs", poly.real);
        }
    }

    private static Object newInstance(Class<?> type, Object engine) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(ENGINE);
            constructor.setAccessible(true);
            return constructor.newInstance(engine);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Class<?> owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Class<?> owner, String name, Class<?>[] types, Object target, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
