package node;

import g1.h_2;
import g1.i_2;
import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion's members, under the names some files use. */
public final class ComposeUiNodes {
    public static final i_2 Constructor = j_2.b;
    public static final h_2 SetMeasurePolicy = j_2.f;
    public static final h_2 SetResolvedCompositionLocals = j_2.e;
    public static final h_2 SetCompositeKeyHash = j_2.g;
    public static final h_2 SetModifier = j_2.d;

    private ComposeUiNodes() {
    }
}
