/*
 * Exposes the same g1.j_2 values, typed as NodeFactory and NodeUpdate.
 */
package node;

import g1.j_2;

/** Stands for androidx.compose.ui.node.ComposeUiNode.Companion's members under another name. */
public final class NodeOps {
    /**
     * Compiles only while j_2.b is assignable to NodeFactory.
     */
    public static final NodeFactory CONSTRUCTOR = j_2.b;
    public static final NodeUpdate SET_MEASURE_POLICY = j_2.f;
    public static final NodeUpdate SET_RESOLVED_LOCALS = j_2.e;
    public static final NodeUpdate SET_COMPOSITE_KEY_HASH = j_2.g;
    public static final NodeUpdate SET_MODIFIER = j_2.d;

    private NodeOps() {
    }
}
