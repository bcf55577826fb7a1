/*
 * Builds one shared value at class load from ValueMapper kind 4.
 */
package app.norravio;

public abstract class SerializerHolder {
    public static final x4.r_2 serializer;

    static {
        serializer = i1.a_2.a(new ValueMapper(4));
    }
}
