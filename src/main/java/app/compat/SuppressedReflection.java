/*
 * Scans Throwable's public methods once, at class load, and publishes the addSuppressed(Throwable)
 * Method, or null when none matches.
 */
package app.compat;

import intrinsics.Intrinsics;

import java.lang.reflect.Method;

/* Looks up Throwable.addSuppressed(Throwable) reflectively; null when it is not available. */
public abstract class SuppressedReflection {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method getSuppressedMethod;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int getIndex = 0;
        int addIndex = 0;
        // Stops at the first method named addSuppressed with exactly one Throwable parameter;
        // reaching the end of the array leaves method null.
        while (true) {
            if (addIndex >= length) {
                method = null;
                break;
            }
            method = methods[addIndex];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                    break;
                }
            }
            addIndex++;
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        // This second scan takes the first method named getSuppressed, matching by name alone
        // without checking parameters.
        while (true) {
            if (getIndex >= length2) {
                getSuppressedMethod = null;
                break;
            } else {
                if (Intrinsics.areEqual(methods[getIndex].getName(), "getSuppressed")) {
                    getSuppressedMethod = methods[getIndex];
                    break;
                }
                getIndex++;
            }
        }
    }
}
