package com.dalvitor.pyblock.ui.blake;

/**
 * The app's box shape under the names its panels, frames and fields read (the shape of
 * BlakeBoxShape: corners of 8, at most a quarter of the shorter side).
 */
public final class BlakeShapes extends BlakeBoxShape {
    public static final BlakeShapes panel = new BlakeShapes();
    public static final BlakeShapes frame = panel, fieldShape = panel, inputShape = panel, rounded = panel,
            cell = panel;

    private BlakeShapes() {
    }
}
