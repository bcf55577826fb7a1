package node;

/** Stands for androidx.compose.ui.node.ComposeUiNode under the name MeshScreenContent uses: its Companion. */
public final class UiNode {
    public static final UiNodeCompanion COMPANION = UiNodeCompanion.INSTANCE;

    private UiNode() {
    }
}
