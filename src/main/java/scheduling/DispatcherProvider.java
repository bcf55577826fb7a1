/*
 * Holds the coroutine library's IO dispatcher as a DefaultDispatcher constant, looked up once when
 * the interface is first initialized.
 */
package scheduling;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.Dispatchers: IO is Dispatchers.IO, the real dispatcher, stored
 * without a cast.
 */
public interface DispatcherProvider {
    scheduling.DefaultDispatcher IO = IO();

    private static scheduling.DefaultDispatcher IO() {
        try {
            return (scheduling.DefaultDispatcher) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getIO()), MethodType.methodType(scheduling.DefaultDispatcher.class)).invokeExact();
        } catch (Throwable e) {
            // Any failure of the lookup or the cast becomes an initialization error, so the
            // interface cannot be used afterwards.
            throw new ExceptionInInitializerError(e);
        }
    }
}
