package app.kemkeys;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMParameters;

/**
 * Stands for Bouncy Castle's {@link MLKEMParameters} (R8 name), whose constructor is private: it
 * holds the library's parameter set, with its module rank k as {@link #rank}.
 */
public final class KemParameters {
    public final MLKEMParameters real;
    public final int rank;

    public KemParameters(MLKEMParameters real, int rank) {
        this.real = real;
        this.rank = rank;
    }
}
