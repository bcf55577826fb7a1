package app.kemkeys;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMPrivateKeyParameters;

/**
 * Stands for Bouncy Castle's {@link MLKEMPrivateKeyParameters} (R8 name), made from a 64-byte seed
 * (d || z) or an expanded key; the third argument of the R8 constructor (a public key) is null
 * where the files call it, and the library derives the public part itself.
 */
public final class KemPrivateKey extends MLKEMPrivateKeyParameters {
    @SuppressWarnings("unused")
    public KemPrivateKey(KemParameters parameters, byte[] encoding, Object publicKey) {
        super(parameters.real, encoding);
    }

    /** The FIPS 203 decapsulation key dk = s || ek || H(ek) || z (getEncoded). */
    public byte[] toDecapsulationKey() {
        return getEncoded();
    }
}
