package outline;

/** R8 outlines: a data class's hashCode step and a three-part string join. */
public final class HashMix {
    private HashMix() {
    }

    /** (result + value.hashCode()) * factor. */
    public static int mix(int result, int factor, float value) {
        return (result + Float.hashCode(value)) * factor;
    }

    /** a + b + c. */
    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
