package org.pelrador;

/**
 * The wallet library's compact block filter client, a light client that syncs a wallet from the
 * chain's P2P peers. Its calls are asynchronous native futures; the steps of each call (poll,
 * complete, free, and lifting the result) stand here as static methods, which the app's merged
 * lambda classes (ThreeArgDispatcher, NorravioEventHandler, ValueTransform) call. The client
 * needs the native bdkffi and peers of the chain, neither of which can be had on this machine
 * (the app syncs filters through its own neutrino node), so every step fails and names itself.
 */
public class CbfClient {
    private CbfClient() {
    }

    private static UnsupportedOperationException unavailable(String step) {
        return new UnsupportedOperationException("CbfClient." + step
            + ": the compact block filter client needs the native bdkffi and the chain's P2P peers");
    }

    // Poll steps: the future's handle, the continuation to call, and its data.
    public static Object i(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("i");
    }

    public static Object o(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("o");
    }

    public static Object w(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("w");
    }

    public static Object x(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("x");
    }

    public static Object H(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("H");
    }

    public static Object f(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("f");
    }

    public static Object z(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        throw unavailable("z");
    }

    // Complete steps: the future's handle and the call status they fill in.
    public static Object y(long future, UniffiRustCallStatus status) {
        throw unavailable("y");
    }

    public static Object v(long future, UniffiRustCallStatus status) {
        throw unavailable("v");
    }

    public static Object g(long future, UniffiRustCallStatus status) {
        throw unavailable("g");
    }

    public static Object Q(long future, UniffiRustCallStatus status) {
        throw unavailable("Q");
    }

    public static Object a(long future, UniffiRustCallStatus status) {
        throw unavailable("a");
    }

    public static Object d(long future, UniffiRustCallStatus status) {
        throw unavailable("d");
    }

    public static Object O(long future, UniffiRustCallStatus status) {
        throw unavailable("O");
    }

    // Free steps (the future's handle) and lifts of object results (the object's handle).
    public static Object N(long handle) {
        throw unavailable("N");
    }

    public static Object q(long handle) {
        throw unavailable("q");
    }

    public static Object r(long handle) {
        throw unavailable("r");
    }

    public static Object G(long handle) {
        throw unavailable("G");
    }

    public static Object J(long handle) {
        throw unavailable("J");
    }

    public static Object P(long handle) {
        throw unavailable("P");
    }

    public static Object K(long handle) {
        throw unavailable("K");
    }

    public static Object L(long handle) {
        throw unavailable("L");
    }

    public static Object m(long handle) {
        throw unavailable("m");
    }

    public static Object I(long handle) {
        throw unavailable("I");
    }

    public static Object M(long handle) {
        throw unavailable("M");
    }

    // Lifts of results that come in a buffer.
    public static Object u(RustBuffer.ByValue buf) {
        throw unavailable("u");
    }

    public static Object l(RustBuffer.ByValue buf) {
        throw unavailable("l");
    }

    public static Object n(RustBuffer.ByValue buf) {
        throw unavailable("n");
    }
}
