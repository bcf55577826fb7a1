package app.kemkeys;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMPublicKeyParameters;

/** Stands for Bouncy Castle's {@link MLKEMPublicKeyParameters} (R8 name): an encapsulation key. */
public final class KemPublicKey extends MLKEMPublicKeyParameters {
    public KemPublicKey(KemParameters parameters, byte[] encoding) {
        super(parameters.real, encoding);
    }
}
