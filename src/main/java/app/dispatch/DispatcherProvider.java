package app.dispatch;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.Dispatchers: IO is Dispatchers.IO, the real dispatcher, stored
 * without a cast.
 */
public interface DispatcherProvider {
    app.dispatch.Scheduler IO = IO();

    private static app.dispatch.Scheduler IO() {
        try {
            return (app.dispatch.Scheduler) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getIO()), MethodType.methodType(app.dispatch.Scheduler.class)).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
