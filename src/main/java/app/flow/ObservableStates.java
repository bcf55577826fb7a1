/*
 * Puts a new kotlinx MutableStateFlow holding value inside l4.W_2.Of and returns it as
 * app.flow.ObservableState.
 */
package app.flow;

import kotlinx.coroutines.flow.StateFlowKt;

/** Stands for kotlinx.coroutines.flow.StateFlowKt: create is MutableStateFlow(value). */
public final class ObservableStates {
    private ObservableStates() {
    }

    public static app.flow.ObservableState create(Object value) {
        return new l4.W_2.Of(StateFlowKt.MutableStateFlow(value));
    }
}
