package node;

import kotlin.jvm.functions.Function0;

/** Stands for the ComposeUiNode.Constructor lambda type (a factory of layout nodes). */
public interface NodeFactory extends Function0<Object> {
}
