/*
 * Static entry points that hand each call straight on to a v0.d_2 member and add no logic of their
 * own.
 */
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stands for the runtime facades SnapshotStateKt, EffectsKt, CompositionLocalKt and Updater (as
 * v0.d_2, whose members these hand on to).
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /**
     * The policy is first converted through v0.O_2.As.of, because v0.d_2.P takes that type and not
     * EmptyComposerValue.
     */
    public static v0.c0_2 mutableStateOf(Object value, EmptyComposerValue policy) {
        return v0.d_2.P(value, v0.O_2.As.of(policy));
    }

    /**
     * The composer comes last in these methods, in the argument order of the v0.d_2 members they
     * call.
     */
    public static void DisposableEffect(Object key, Function1 effect, Composer composer) {
        v0.d_2.c(key, effect, composer);
    }

    public static void LaunchedEffect(Function2 block, Object key, Composer composer) {
        v0.d_2.f(block, key, composer);
    }

    public static void setNodeValue(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    public static void CompositionLocalProvider(ProvidedValue provided, Function2 content, Composer composer, int changed) {
        v0.d_2.a(provided, content, composer, changed);
    }
}
