package strings;

/** An R8 outline of string concatenation under a made-up name. */
public final class HashMix {
    private HashMix() {
    }

    public static String concat(String first, String second) {
        return A.n_2.k(first, second);
    }
}
