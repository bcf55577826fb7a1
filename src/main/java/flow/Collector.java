package flow;

import kotlin.coroutines.Continuation;

/**
 * Stands for kotlinx.coroutines.flow.FlowCollector: its implementors write emit with the
 * continuation under the project's name (M3.c_2.of adapts the runtime's).
 */
public interface Collector extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object emit(Object value, app.context.Continuation continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return emit(value, (app.context.Continuation) M3.c_2.of(continuation));
    }
}
