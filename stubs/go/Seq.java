package go;

/**
 * Stand-in for gomobile's Java runtime class go.Seq, which the bound Go library (the neutrino
 * chain client, com.dalvitor.pyblockb.chain.neutrino.Neutrino) loads before its native side.
 * The native library is built for Android only and can't be had here, so touch() only loads
 * this class; under Robolectric the client's native calls go to its stand-in,
 * nativelibs.GoNeutrino.
 */
public abstract class Seq {
    private Seq() {
    }

    /** Makes sure the class is loaded (gomobile loads the native library here). */
    public static void touch() {
    }
}
