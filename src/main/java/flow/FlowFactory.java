/*
 * Builds mutable state flows holding an initial value, wrapped as l4.W_2.Of for callers.
 */
package flow;

import kotlinx.coroutines.flow.StateFlowKt;

/** Stands for kotlinx.coroutines.flow.StateFlowKt: create and stateOf are MutableStateFlow(value). */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static flow.StateFlow create(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }

    /**
     * Same as create; each call makes a new, separate flow.
     */
    public static flow.StateFlow stateOf(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }
}
