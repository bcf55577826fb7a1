package com.dalvitor.pyblock.ui.blake;

/** A shared on/off flag, false at start; only never-constructed kind 28 of app.vault.UiAction sets it. */
public final class DisabledFlags {
    public static final app.coroutines.flow.StateFlow disabledFlag =
            new l4.W_2.Of(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE));

    private DisabledFlags() {
    }
}
