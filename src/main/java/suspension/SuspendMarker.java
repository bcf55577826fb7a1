package suspension;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons: the constant holds the real
 * COROUTINE_SUSPENDED, stored without a cast, since the coroutine runtime compares it by identity.
 */
public interface SuspendMarker {
    SuspendMarker COROUTINE_SUSPENDED = of();

    private static SuspendMarker of() {
        try {
            return (SuspendMarker) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED), MethodType.methodType(SuspendMarker.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
