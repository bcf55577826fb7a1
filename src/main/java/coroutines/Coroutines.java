package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Stands for kotlinx.coroutines BuildersKt (launch), SupervisorKt and CoroutineScopeKt. */
public final class Coroutines {
    private Coroutines() {
    }

    /** launch$default: mask bit 1 means EmptyCoroutineContext, bit 2 CoroutineStart.DEFAULT (see i4.A_2.v). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return i4.A_2.v(scope, context, start, block, mask);
    }

    /** SupervisorJob(). */
    public static SupervisorJob createSupervisorJob() {
        return i4.A_2.c();
    }

    /** CoroutineScope(context). */
    public static coroutinescope.CoroutineScope createScope(CoroutineContext context) {
        return i4.A_2.b(context);
    }
}
