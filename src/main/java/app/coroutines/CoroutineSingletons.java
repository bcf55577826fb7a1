package app.coroutines;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons: the constant holds the real
 * COROUTINE_SUSPENDED, stored without a cast, since the coroutine runtime compares it by identity.
 */
public interface CoroutineSingletons {
    CoroutineSingletons COROUTINE_SUSPENDED = of();

    private static CoroutineSingletons of() {
        try {
            return (CoroutineSingletons) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED), MethodType.methodType(CoroutineSingletons.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
