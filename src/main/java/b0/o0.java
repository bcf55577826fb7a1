/*
 * A row scope type whose static helper weights a modifier with fill on and wraps the result in the
 * project's modifier type.
 */
package b0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.RowScope. */
public interface o0 extends RowScope {

    /** RowScope.weight(modifier, weight), fill = true. */
    static H0.o_2 a(Modifier modifier, float weight) {
        return H0.o_2.of(RowScopeInstance.INSTANCE.weight(modifier, weight, true));
    }
}
