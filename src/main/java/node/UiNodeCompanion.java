package node;

import g1.h_2;
import g1.i_2;
import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion under the names MeshScreenContent uses. */
public final class UiNodeCompanion {
    public static final UiNodeCompanion INSTANCE = new UiNodeCompanion();

    public static final i_2 CONSTRUCTOR = j_2.b;
    public static final h_2 SET_MEASURE_POLICY = j_2.f;
    public static final h_2 SET_LOCALS = j_2.e;
    public static final h_2 SET_KEY_HASH = j_2.g;
    public static final h_2 SET_MODIFIER = j_2.d;

    private UiNodeCompanion() {
    }
}
