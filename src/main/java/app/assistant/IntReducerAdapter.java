/*
 * Exposes one of three two-argument integer functions as a java.util.function.BiFunction chosen by
 * kind: 0 uses IntPlusFunction, 1 uses IntAddFunction, and any other value uses PlusFunction.PLUS.
 * Each result is cast to Integer.
 */
package app.assistant;

import java.util.function.BiFunction;

import app.group.PlusFunction;

public final class IntReducerAdapter implements BiFunction {
    public final int kind;

    public IntReducerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return (Integer) IntPlusFunction.INSTANCE.invoke(obj, obj2);
            case 1:
                return (Integer) IntAddFunction.INSTANCE.invoke(obj, obj2);
            default:
                return (Integer) PlusFunction.PLUS.invoke(obj, obj2);
        }
    }
}
