/*
 * Shared two-argument function that adds two boxed ints: invoke unboxes both Number arguments and
 * returns the boxed sum, so 2 and 3 give 5.
 */
package app.assistant;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IntAddFunction extends FunctionReferenceImpl implements Function2 {
    public static final IntAddFunction INSTANCE = new IntAddFunction(2, Integer.TYPE, "plus", "plus(I)I", 0);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // int addition wraps, so Integer.MAX_VALUE and 1 give Integer.MIN_VALUE.
        return Integer.valueOf(((Number) obj2).intValue() + ((Number) obj).intValue());
    }

    public IntAddFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
