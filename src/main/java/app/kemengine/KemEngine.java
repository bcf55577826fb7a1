package app.kemengine;

import app.lattice.KemPoly;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stands for Bouncy Castle's package-private {@code org.bouncycastle.pqc.crypto.mlkem.MLKEMEngine}
 * (R8 name): the engine for one rank, with the sizes the decapsulation reads as fields and its
 * IND-CPA part as {@link #indCpa}. ENGINES holds the library's engines for ranks 2, 3 and 4. The
 * library class is not public, so the join reaches it by reflection.
 */
public final class KemEngine {
    public static final KemEngine[] ENGINES;

    static {
        ENGINES = new KemEngine[3];
        for (int rank = 2; rank <= 4; rank++) {
            ENGINES[rank - 2] = new KemEngine(newEngine(rank));
        }
    }

    /** The library's engine. */
    public final Object real;

    /** k, the module rank. */
    public final int rank;
    public final int cipherTextBytes;
    public final int secretKeyBytes;
    public final int indCpaSecretKeyBytes;
    public final int polyVecCompressedBytes;

    /** The engine's MLKEMIndCpa. */
    public final KemPoly indCpa;

    public KemEngine(Object real) {
        this.real = real;
        this.rank = getInt(real, "getKyberK");
        this.cipherTextBytes = getInt(real, "getKyberCipherTextBytes");
        this.secretKeyBytes = getInt(real, "getKyberSecretKeyBytes");
        this.indCpaSecretKeyBytes = getInt(real, "getKyberIndCpaSecretKeyBytes");
        this.polyVecCompressedBytes = getInt(real, "getKyberPolyVecCompressedBytes");
        this.indCpa = KemPoly.ofIndCpa(field(real.getClass(), "indCpa", real), this);
    }

    /** The library class of the given simple name in the ML-KEM package. */
    public static Class<?> mlkemClass(String simpleName) {
        try {
            return Class.forName("org.bouncycastle.pqc.crypto.mlkem." + simpleName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newEngine(int rank) {
        try {
            Constructor<?> constructor = mlkemClass("MLKEMEngine").getDeclaredConstructor(int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(rank);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int getInt(Object target, String getter) {
        try {
            Method method = target.getClass().getDeclaredMethod(getter);
            method.setAccessible(true);
            return (Integer) method.invoke(target);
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
}
