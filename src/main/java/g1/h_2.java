package g1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stands for the ComposeUiNode.Companion.Set* lambdas (Function2 of node and value): the real
 * setter under the project name.
 */
public final class h_2 implements Function2<Object, Object, Unit>, app.uinode.NodeSetter, node.NodeUpdate, node.NodeSetter {
    private final Function2<Object, Object, Object> a;

    @SuppressWarnings("unchecked")
    h_2(Function2<?, ?, ?> real) {
        this.a = (Function2<Object, Object, Object>) real;
    }

    @Override
    public Unit invoke(Object node, Object value) {
        a.invoke(node, value);
        return Unit.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && a.equals(((h_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
