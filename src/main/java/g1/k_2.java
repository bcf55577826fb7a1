package g1;

/** Stands for androidx.compose.ui.node.LayoutNode: {@code i0} is its Companion. */
public final class k_2 {
    public static final Object i0 = androidx.compose.ui.node.LayoutNode.Companion;

    private k_2() {
    }
}
