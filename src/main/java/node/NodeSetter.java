package node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stands for the ComposeUiNode.Companion.Set* lambda type (node and value). */
public interface NodeSetter extends Function2<Object, Object, Unit> {
}
