package l4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Stands for the block of kotlinx.coroutines.flow.launchIn (R8 name): the launched coroutine
 * collects flow.
 */
public final class h_2 implements Function2<Object, Object, Object> {
    public final Flow flow;

    public h_2(Flow flow, Continuation completion) {
        this.flow = flow;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return FlowKt.collect(flow, (Continuation) continuation);
    }
}
