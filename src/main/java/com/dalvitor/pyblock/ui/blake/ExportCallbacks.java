/*
 * Holds two callbacks; only onExported is passed to X3.j_2.f with its name before the fields are
 * set.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ExportCallbacks {
    public final W3.c_2 onUse;
    public final W3.a_2 onExported;

    public ExportCallbacks(W3.a_2 onExported, W3.c_2 onUse) {
        X3.j_2.f("onExported", onExported);
        this.onUse = onUse;
        this.onExported = onExported;
    }
}
