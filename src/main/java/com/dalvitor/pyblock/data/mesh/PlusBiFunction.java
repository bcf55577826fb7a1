/*
 * Adapts PlusFunction.INSTANCE.f to BiFunction; a non-Integer result makes the cast throw
 * ClassCastException.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.function.BiFunction;

public final class PlusBiFunction implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return (Integer) PlusFunction.INSTANCE.f(obj, obj2);
    }
}
