package app.coroutines.scope;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Stands for kotlinx.coroutines.BuildersKt: launch. */
public final class Coroutines {
    private Coroutines() {
    }

    /** launch$default: mask bit 1 means EmptyCoroutineContext, bit 2 CoroutineStart.DEFAULT (see i4.A_2.v). */
    public static i4.p0 launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return i4.A_2.v(scope, context, start, block, mask);
    }
}
