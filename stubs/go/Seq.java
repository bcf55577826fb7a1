package go;

/**
 * Stand-in for gomobile's Java runtime class go.Seq, which the bound Go library (the neutrino
 * chain client, com.dalvitor.pyblockb.chain.neutrino.Neutrino) loads before its native side.
 * The native library is built for Android only and can't be had here, so touch() only loads
 * this class; the client's native calls then fail, and its callers take their error paths.
 */
public abstract class Seq {
    private Seq() {
    }

    /** Makes sure the class is loaded (gomobile loads the native library here). */
    public static void touch() {
    }
}
