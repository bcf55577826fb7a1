package l4;

import kotlin.coroutines.Continuation;

/**
 * Stands for kotlinx.coroutines.flow.FlowCollector (R8 name): b is emit, which takes the
 * continuation under the project's name (M3.c_2.of adapts the runtime's).
 */
public interface f_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object b(Object value, M3.c_2 continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return b(value, (M3.c_2) M3.c_2.of(continuation));
    }
}
