package I3;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Stands for kotlin.LazyThreadSafetyMode (R8 name): NONE holds the real constant, stored without a cast. */
public interface i_2 {
    i_2 NONE = of();

    private static i_2 of() {
        try {
            return (i_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlin.LazyThreadSafetyMode.NONE), MethodType.methodType(i_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
