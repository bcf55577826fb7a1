package com.dalvitor.pyblock.ui.blake;

/** The app's box shape (BlakeBoxShape) under the name the mesh screens and the theme's cards read. */
public final class BlakeShape extends BlakeBoxShape {
    public static final BlakeShape INSTANCE = new BlakeShape();
    public static final BlakeShape DEFAULT = INSTANCE, CARD = INSTANCE;

    private BlakeShape() {
    }
}
