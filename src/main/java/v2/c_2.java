package v2;

import fr.acinq.secp256k1.Secp256k1;
import fr.acinq.secp256k1.Secp256k1Context;

/**
 * Stands for secp256k1-kmp's {@link Secp256k1Context} (R8 name): a is its INSTANCE, c() isEnabled().
 * The context is read once the native library has been loaded through Secp256k1.get(), as the
 * library's own calls do; a library that can't load answers false.
 */
public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }

    public static boolean c() {
        try {
            Secp256k1.Companion.get();
        } catch (Throwable unavailable) {
            return false;
        }
        return Secp256k1Context.isEnabled();
    }
}
