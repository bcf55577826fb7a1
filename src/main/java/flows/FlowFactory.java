/*
 * Builds a new mutable state flow holding the given value, wrapped as l4.W_2.Of.
 */
package flows;

import kotlinx.coroutines.flow.StateFlowKt;

/** Stands for kotlinx.coroutines.flow.StateFlowKt: create is MutableStateFlow(value). */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static flows.StateFlow create(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }
}
