package layout;

import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.RowScopeInstance (weight), under the name some files use. */
public final class RowScopes {
    private RowScopes() {
    }

    /** weight(weight), fill = true. */
    public static H0.o_2 weight(Modifier modifier, float weight) {
        return b0.o0.a(modifier, weight);
    }
}
