package V;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * Stands for foundation-layout's composed factory of windowInsetsPadding (R8 lambda, kind 1; the
 * chat input row of MessageUtils): the modifier padded by the insets.
 */
public final class c_2 implements Function3 {
    public final int kind;
    public final WindowInsets insets;

    public c_2(int kind, WindowInsets insets) {
        this.kind = kind;
        this.insets = insets;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return WindowInsetsPaddingKt.windowInsetsPadding((Modifier) modifier, insets);
    }
}
