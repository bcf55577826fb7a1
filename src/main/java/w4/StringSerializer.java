package w4;

/** Stands for kotlinx.serialization.internal.StringSerializer (another name of h0_2); a is it. */
public final class StringSerializer {
    public static final h0_2 a = h0_2.a;

    private StringSerializer() {}
}
