package v0

import androidx.compose.runtime.MutableState

/**
 * Stands for androidx.compose.runtime.MutableState: the project's other state names extend it or,
 * where the files hand a U_2 to them, are its supertypes; v0.c0_2, around the real state that
 * the runtime made, implements them all.
 */
interface U_2 : MutableState<Any?>, O0_2, B_2, v0.MutableState, state.MutableValue, state.StateHolder,
    runtime.State, composeruntime.State, state.ObservableValue<Any?>
