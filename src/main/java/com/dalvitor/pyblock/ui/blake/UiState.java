/*
 * Holds four observable Compose states: two flags starting false, a long clock starting at 0 and a
 * float progress starting at 0.
 */
package com.dalvitor.pyblock.ui.blake;

import state.Clock;
import state.ComposeUtils;
import state.EmptyComposerValue;
import state.MutableState2;

public final class UiState {
    public final MutableState2 enabled = ComposeUtils.stateOf(Boolean.FALSE, EmptyComposerValue.DEFAULT);
    public final MutableState2 pending = ComposeUtils.stateOf(Boolean.FALSE, EmptyComposerValue.DEFAULT);
    public final Clock timestamp = ComposeUtils.longStateOf(0L);
    public final MutableState2 progress = ComposeUtils.stateOf(Float.valueOf(0.0f), EmptyComposerValue.DEFAULT);

    /**
     * Unboxes the current enabled value, which is false until something sets it.
     */
    public final boolean isEnabled() {
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }
}
