/*
 * Puts a new kotlinx MutableStateFlow holding value inside l4.W_2.Of and returns it as
 * app.flow.StateFlow.
 */
package app.flow;

import kotlinx.coroutines.flow.StateFlowKt;

/** Stands for kotlinx.coroutines.flow.StateFlowKt: createStateFlow is MutableStateFlow(value). */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static app.flow.StateFlow createStateFlow(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }
}
