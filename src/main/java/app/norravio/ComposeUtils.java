package app.norravio;

import fr.acinq.secp256k1.Secp256k1;

/**
 * A lambda of the norravio package, its kind given at construction. The files make only kind 3,
 * SecpKeyDerivation's lazy secp256k1 provider, so invoke hands out the secp256k1 instance.
 */
public final class ComposeUtils implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ComposeUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Secp256k1.Companion.get();
    }
}
