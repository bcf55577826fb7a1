/*
 * A WalletEvent that carries one UiEvent as its payload, set once at construction.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SourceHolder extends WalletEvent {
    public final UiEvent payload;

    public SourceHolder(UiEvent uiEvent) {
        this.payload = uiEvent;
    }
}
