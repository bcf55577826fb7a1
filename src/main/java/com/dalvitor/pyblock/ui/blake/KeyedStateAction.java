package com.dalvitor.pyblock.ui.blake;

/** An action of app.actions' MeshPanelContent's session panel; only its never-constructed variant 1 builds it (kind 1), and the files hold no body: it does nothing. */
public final class KeyedStateAction implements W3.a_2 {
    public KeyedStateAction(String key, v0.U_2 state, v0.U_2 extra, int kind) {
    }

    @Override
    public final Object a() {
        return I3.B_2.a;
    }
}
