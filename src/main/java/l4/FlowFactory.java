/*
 * Makes a mutable state flow that starts with value and wraps it in W_2.Of, returned as a
 * ValueFlow.
 */
package l4;

import kotlinx.coroutines.flow.StateFlowKt;

/** Stands for kotlinx.coroutines.flow.StateFlowKt: newFlow is MutableStateFlow(value). */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static l4.ValueFlow newFlow(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }
}
