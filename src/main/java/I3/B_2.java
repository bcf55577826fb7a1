package I3;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlin.Unit (R8 name). The constant holds the real kotlin.Unit.INSTANCE, stored
 * without a cast: the coroutine runtime and Kotlin's generic results expect the real singleton.
 */
public interface B_2 {
    B_2 a = unit();

    /** A handle that returns the real kotlin.Unit typed as the given Unit name, without a cast. */
    static MethodHandle as(Class<?> name) {
        return MethodHandles.explicitCastArguments(
                MethodHandles.constant(Object.class, kotlin.Unit.INSTANCE), MethodType.methodType(name));
    }

    private static B_2 unit() {
        try {
            return (B_2) as(B_2.class).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
