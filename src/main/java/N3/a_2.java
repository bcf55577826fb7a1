package N3;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons: the constant holds the real
 * COROUTINE_SUSPENDED, stored without a cast, since the coroutine runtime compares it by identity.
 */
public interface a_2 {
    a_2 COROUTINE_SUSPENDED = of();

    private static a_2 of() {
        try {
            return (a_2) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED), MethodType.methodType(a_2.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
