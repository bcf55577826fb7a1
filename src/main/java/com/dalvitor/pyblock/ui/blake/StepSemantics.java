/*
 * Semantics lambda that builds a step label from a zero-based index and passes it, together with
 * the node, to n1.t_2.e.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StepSemantics implements Function1 {
    public final int index;

    public StepSemantics(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        n1.j_2 semanticsNode = (n1.j_2) obj;
        X3.j_2.f("$this$semantics", semanticsNode);
        // Java adds index + 1 as integers before it appends the string, so index 2 gives "3/5",
        // not "21/5"; the total is fixed at 5.
        n1.t_2.e(semanticsNode, this.index + 1 + "/5");
        return Unit.INSTANCE;
    }
}
