/*
 * Stateless SealedUiState case; its single shared value is INSTANCE.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DefaultTarget extends SealedUiState {
    public static final DefaultTarget INSTANCE = new DefaultTarget();
}
