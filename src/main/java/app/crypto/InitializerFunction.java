package app.crypto;

import fr.acinq.secp256k1.Secp256k1;

/**
 * Lazy initializers R8 merged into one Function0, chosen by kind; kind 11 gives PoolCrypto its
 * secp256k1 context.
 */
public final class InitializerFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public InitializerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 11) {
            return Secp256k1.Companion.get();
        }
        throw new IllegalStateException("no initializer of kind " + kind);
    }
}
