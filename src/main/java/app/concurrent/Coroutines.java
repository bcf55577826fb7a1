package app.concurrent;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlinx.coroutines SupervisorKt (createScope is SupervisorJob()) and CoroutineScopeKt
 * (setScope is CoroutineScope(context)).
 */
public final class Coroutines {
    private Coroutines() {
    }

    /** SupervisorJob(). */
    public static ScopeJob createScope() {
        return i4.A_2.c();
    }

    /** CoroutineScope(context). */
    public static n4.c_2 setScope(CoroutineContext context) {
        return i4.A_2.b(context);
    }
}
