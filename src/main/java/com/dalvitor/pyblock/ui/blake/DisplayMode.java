/*
 * Provides two shared SealedUiState instances, Light and Dark, with no fields.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DisplayMode extends SealedUiState {

    public static final DisplayMode Light = new DisplayMode();

    public static final DisplayMode Dark = new DisplayMode();
}
