package app.norravio;

import fr.acinq.secp256k1.Secp256k1;

import kotlin.jvm.functions.Function0;

/** The initializer of InvoiceDecoder's lazy secp256k1: the library's instance. */
public final class Secp256k1Provider implements Function0 {
    public final int kind;

    public Secp256k1Provider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Secp256k1.Companion.get();
    }
}
