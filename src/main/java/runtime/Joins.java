package runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Hands a real runtime object (Composer.Empty, a policy, a locals map) on under a project interface
 * name that stands for its real type, without a cast: the JVM does not check values of interface
 * type, so the project's reference comparisons meet the runtime's own objects.
 */
public final class Joins {
    private Joins() {
    }

    /** (Object)iface handle; call it as {@code (Iface) handle.invokeExact(value)}. */
    public static MethodHandle as(Class<?> iface) {
        return MethodHandles.explicitCastArguments(MethodHandles.identity(Object.class),
                MethodType.methodType(iface, Object.class));
    }

    public static RuntimeException rethrow(Throwable e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        return new IllegalStateException(e);
    }
}
