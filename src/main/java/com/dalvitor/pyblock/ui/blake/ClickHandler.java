package com.dalvitor.pyblock.ui.blake;

/**
 * The app's no-argument lambdas of ui/blake that R8 merged into one class; {@code kind} picks the
 * body. Kind 10 gives the font family the text styles fall back to while the app's variable font
 * is not loaded (FontLoader's lazy fallback).
 */
public final class ClickHandler implements W3.a_2 {
    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            default:
                return FontLoader.fallbackFonts;
        }
    }
}
