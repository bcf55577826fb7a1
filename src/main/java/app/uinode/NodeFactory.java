package app.uinode;

/** Stands for the ComposeUiNode.Constructor lambda type, under the name some files use. */
public interface NodeFactory extends node.NodeConstructor {
}
