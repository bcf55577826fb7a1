/*
 * The single row scope instance. Every scope method passes to the library's RowScopeInstance, and
 * b applies a weight and wraps the result in the project's modifier type.
 */
package b0;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;
import kotlin.jvm.functions.Function1;

/** Stands for androidx.compose.foundation.layout.RowScopeInstance ({@code a} is the instance). */
public final class p0 implements o0 {
    /**
     * The one shared instance, since the private constructor keeps any other from being made.
     */
    public static final p0 a = new p0();

    private p0() {
    }

    /** weight(modifier, weight, fill). */
    public H0.o_2 b(Modifier modifier, float weight, boolean fill) {
        // Goes through this class's own weight override, so b and weight give the same modifier
        // for the same arguments.
        return H0.o_2.of(weight(modifier, weight, fill));
    }

    @Override
    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        // The weight is a share of the row's leftover width. With fill true the child takes its
        // whole share, and with false it may be narrower.
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    @Override
    public Modifier align(Modifier modifier, Alignment.Vertical alignment) {
        return RowScopeInstance.INSTANCE.align(modifier, alignment);
    }

    @Override
    public Modifier alignBy(Modifier modifier, HorizontalAlignmentLine alignmentLine) {
        return RowScopeInstance.INSTANCE.alignBy(modifier, alignmentLine);
    }

    @Override
    public Modifier alignByBaseline(Modifier modifier) {
        return RowScopeInstance.INSTANCE.alignByBaseline(modifier);
    }

    @Override
    public Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) {
        return RowScopeInstance.INSTANCE.alignBy(modifier, alignmentLineBlock);
    }
}
