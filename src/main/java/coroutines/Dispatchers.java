/*
 * Exposes Dispatchers.Default as a constant, computed once when the interface initialises.
 */
package coroutines;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.Dispatchers: DEFAULT is Dispatchers.Default, the real dispatcher,
 * stored without a cast.
 */
public interface Dispatchers {
    scheduling.DefaultDispatcher DEFAULT = DEFAULT();

    private static scheduling.DefaultDispatcher DEFAULT() {
        try {
            // Dispatchers.Default goes into an Object-typed constant handle, retyped to return
            // scheduling.DefaultDispatcher and invoked once; any throwable becomes
            // ExceptionInInitializerError, failing initialisation.
            return (scheduling.DefaultDispatcher) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getDefault()), MethodType.methodType(scheduling.DefaultDispatcher.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
