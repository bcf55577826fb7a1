package i4;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlinx.coroutines.Job.Key (R8 name): n is the key itself. */
public final class v_2 {
    public static final CoroutineContext.Key n = kotlinx.coroutines.Job.Key;

    private v_2() {
    }
}
