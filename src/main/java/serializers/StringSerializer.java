package serializers;

/** Stands for kotlinx.serialization.internal.StringSerializer (w4.h0_2 is it): INSTANCE. */
public final class StringSerializer {
    public static final w4.h0_2 INSTANCE = w4.h0_2.a;

    private StringSerializer() {}
}
