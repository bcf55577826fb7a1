/*
 * Holds the default coroutine dispatcher as an app.dispatch.Scheduler constant, resolved once when
 * the interface is first initialized.
 */
package app.concurrent;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stands for kotlinx.coroutines.Dispatchers: DEFAULT is Dispatchers.Default, the real dispatcher,
 * stored without a cast.
 */
public interface Dispatchers {
    app.dispatch.Scheduler DEFAULT = DEFAULT();

    private static app.dispatch.Scheduler DEFAULT() {
        try {
            // Scheduler is an interface, so explicitCastArguments passes the reference through
            // without a checkcast. The constant therefore holds the library's own dispatcher
            // object.
            return (app.dispatch.Scheduler) MethodHandles.explicitCastArguments(MethodHandles.constant(Object.class,
                    kotlinx.coroutines.Dispatchers.getDefault()), MethodType.methodType(app.dispatch.Scheduler.class)).invokeExact();
        } catch (Throwable e) {
            // Any failure stops the interface from initializing, and later uses then fail as well.
            throw new ExceptionInInitializerError(e);
        }
    }
}
