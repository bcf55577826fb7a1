/*
 * Joins two coroutine contexts with the standard plus, so elements of other replace those of
 * context sharing a key.
 */
package contexts;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin.coroutines.CoroutineContext.plus. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** CoroutineContext.plus. */
    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }
}
