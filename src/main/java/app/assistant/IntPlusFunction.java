/*
 * Function reference to Int.plus, exposed through the single INSTANCE: invoke casts both arguments
 * to Number and returns their int sum boxed, so 4 and -1 give 3.
 */
package app.assistant;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IntPlusFunction extends FunctionReferenceImpl implements Function2 {
    public static final IntPlusFunction INSTANCE = new IntPlusFunction(2, Integer.TYPE, "plus", "plus(I)I", 0);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Number argument fails the cast, and overflow wraps rather than throwing.
        return Integer.valueOf(((Number) obj2).intValue() + ((Number) obj).intValue());
    }

    public IntPlusFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
