package app.uinode;

import g1.h_2;
import g1.i_2;
import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion's members, under the names some files use. */
public final class ComposeUiNodes {
    public static final i_2 CONSTRUCTOR = j_2.b;
    public static final h_2 SET_MEASURE_POLICY = j_2.f;
    public static final h_2 SET_COMPOSITION_LOCAL_MAP = j_2.e;
    public static final h_2 SET_COMPOSITE_KEY_HASH = j_2.g;
    public static final h_2 SET_MODIFIER = j_2.d;

    private ComposeUiNodes() {
    }
}
