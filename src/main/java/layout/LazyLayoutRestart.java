package layout;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty0;

/** Stands for LazyLayout's restart block: LazyLayout again with the captured arguments (the library's). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LazyLayoutRestart implements Function2<Object, Object, Object> {
    private final KProperty0 itemProvider;
    private final Modifier modifier;
    private final prefetch.PrefetchState prefetchState;
    private final Function2 measurePolicy;
    private final int changed;

    public LazyLayoutRestart(KProperty0 itemProvider, Modifier modifier, prefetch.PrefetchState prefetchState, Function2 measurePolicy, int changed) {
        this.itemProvider = itemProvider;
        this.modifier = modifier;
        this.prefetchState = prefetchState;
        this.measurePolicy = measurePolicy;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        LazyLayoutKt.LazyLayout(() -> (LazyLayoutItemProvider) itemProvider.get(), modifier, prefetchState != null ? prefetchState.real : null, measurePolicy,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
        return Unit.INSTANCE;
    }
}
