package g1;

import kotlin.jvm.functions.Function0;

/** Stands for the LayoutNode constructor lambdas (ComposeUiNode.Constructor): the real factory. */
public final class i_2 implements Function0<Object>, app.uinode.NodeFactory, node.NodeFactory {
    /** The lambda that makes the depth map of a depth-sorted node set (a new mutable map). */
    public static final i_2 B = new i_2(java.util.LinkedHashMap::new);

    private final Function0<?> a;

    i_2(Function0<?> real) {
        this.a = real;
    }

    @Override
    public Object invoke() {
        return a.invoke();
    }
}
