package app.actions;

import android.content.Context;

/** The load action of MeshPanelContent's session panel; only its never-constructed variant 1 builds it (kind 2), and the files hold no body: it does nothing. */
public final class ItemLoader implements W3.a_2 {
    public ItemLoader(Context context, String key, v0.U_2 state, int kind) {
    }

    @Override
    public final Object a() {
        return I3.B_2.a;
    }
}
