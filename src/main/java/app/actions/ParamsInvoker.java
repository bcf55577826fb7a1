/*
 * Stores the arguments of one toggleRow call so the Compose runtime can rerun exactly that call
 * when the row is recomposed.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes the toggle row with the captured arguments.
 */
public final class ParamsInvoker implements Function2 {
    public final String title;
    public final String text;
    public final boolean checked;
    public final boolean enabled;
    public final Function0 callback;
    public final int changed;
    public final int defaults;

    public ParamsInvoker(String title, String text, boolean checked, boolean enabled, Function0 callback, int changed, int defaults) {
        this.title = title;
        this.text = text;
        this.checked = checked;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        // Bit 0 is set on the saved changed mask before updateChangedFlags, following the Compose
        // restart convention that forces the rerun to recompose.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 action = this.callback;
        // The defaults mask is passed through unchanged, so parameters that took their default
        // values on the first call take them again on every restart.
        int defaultMask = this.defaults;
        ComposeUtils.toggleRow(this.title, this.text, this.checked, this.enabled, (W3.a_2) action, (v0.o_2) composer, updateChangedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}
