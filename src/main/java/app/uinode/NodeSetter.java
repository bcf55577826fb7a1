package app.uinode;

/** Stands for the ComposeUiNode.Companion.Set* lambda type, under the name some files use. */
public interface NodeSetter extends node.NodeSetter {
}
