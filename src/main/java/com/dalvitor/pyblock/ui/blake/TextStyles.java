package com.dalvitor.pyblock.ui.blake;

/** Composables only never-constructed restart kinds name (app.actions.ContentRenderer kinds 1 and up); the files hold no body for them. */
public final class TextStyles {
    private TextStyles() {
    }

    public static void render(int changed, Object session, W3.a_2 onAction, W3.c_2 onRender, v0.o_2 composer) {
    }
}
