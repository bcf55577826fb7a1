package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KProperty0;

/**
 * Stands for LazyLayout's inner content lambda (the body run under the saveable state holder): the
 * library's LazyLayout, over the latest item provider (a property read through currentItemProvider).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 implements Function3<Object, Composer, Integer, Unit> {
    private final prefetch.PrefetchState prefetchState;
    private final Modifier modifier;
    private final Function2 measurePolicy;
    private final State currentItemProvider;

    public b_2(prefetch.PrefetchState prefetchState, Modifier modifier, Function2 measurePolicy, State currentItemProvider) {
        this.prefetchState = prefetchState;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.currentItemProvider = currentItemProvider;
    }

    @Override
    public Unit invoke(Object saveableStateHolder, Composer composer, Integer changed) {
        LazyLayoutKt.LazyLayout(() -> (LazyLayoutItemProvider) ((KProperty0) currentItemProvider.getValue()).get(), modifier,
                prefetchState != null ? prefetchState.real : null, measurePolicy, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
