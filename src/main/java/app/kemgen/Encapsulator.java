package app.kemgen;

import app.kemkeys.KemPublicKey;
import app.kemsecret.Encapsulation;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMGenerator;
import org.bouncycastle.pqc.crypto.util.SecretWithEncapsulationImpl;

/**
 * Stands for Bouncy Castle's {@link MLKEMGenerator} (R8 name): encapsulate(key, m) is ML-KEM
 * encapsulation with the 32-byte message m given (internalGenerateEncapsulated, FIPS 203
 * ML-KEM.Encaps_internal); the caller draws m and checks the key first.
 */
public final class Encapsulator {
    private Encapsulator() {
    }

    public static Encapsulation encapsulate(KemPublicKey key, byte[] message) {
        return new Encapsulation((SecretWithEncapsulationImpl) new MLKEMGenerator(null).internalGenerateEncapsulated(key, message));
    }
}
