package C2;

import java.util.function.Predicate;

/**
 * R8's Predicate over a Kotlin Function1 (the lambda handed to Collection.removeIf): an element is
 * removed when the function answers true. Kinds 8, 9, 11, 12, 13, 14: the mesh runtime's expiry
 * passes over its courier and route maps.
 */
public final class h0_2 implements Predicate {
    public final int kind;
    public final kotlin.jvm.functions.Function1 test;

    public h0_2(int kind, kotlin.jvm.functions.Function1 test) {
        this.kind = kind;
        this.test = test;
    }

    @Override
    public boolean test(Object item) {
        return (Boolean) test.invoke(item);
    }
}
