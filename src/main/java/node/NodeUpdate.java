package node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stands for the ComposeUiNode.Companion.Set* lambda type (node and value) under another name. */
public interface NodeUpdate extends Function2<Object, Object, Unit> {
}
