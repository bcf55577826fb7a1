package node;

/** Stands for the ComposeUiNode.Constructor lambda type, under the name some files use. */
public interface NodeConstructor extends NodeFactory {
}
