package com.dalvitor.pyblock.ui.blake;

/** The app's box shape (BlakeBoxShape) under the name NpubKeyPanel reads BlakeTheme.shape by. */
public final class C_2 extends BlakeBoxShape {
    public static final C_2 instance = new C_2();

    private C_2() {
    }
}
