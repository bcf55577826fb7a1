/*
 * Routes the project's calls into the Compose runtime's top-level functions. Each method puts its
 * arguments into the real signature's order and forwards them. It passes 0 for the $changed and
 * defaults slots where the caller gives none. Each method that returns a state wraps it in a fresh
 * c0_2. The runtime may hand back the same remembered state, but the wrapper is still new on every
 * call, and c0_2 equality follows the real state.
 */
package v0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stands for the static facades of androidx.compose.runtime that R8 merged into one class: Updater,
 * SnapshotStateKt, EffectsKt, CompositionLocalKt, RecomposeScopeImplKt, ComposablesKt, ComposerKt.
 * Each member hands on to the real one in the form the code calls it ($changed dropped, receivers
 * moved). States come back in a v0.U_2 around the real state.
 */
public final class d_2 {
    private d_2() {
    }

    /** Updater.set(value, block) on the node the composer is at. */
    public static void X(Object block, Object value, Composer composer) {
        // The block must be a Function2 or the cast throws ClassCastException. Arguments arrive as
        // (block, value, composer) and go out as (composer, value, block).
        Updaters.set(composer, value, (Function2) block);
    }

    /**
     * Gives the same result as updateChangedFlags below; both forward the flags unchanged to the
     * runtime.
     */
    public static int b0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static c0_2 P(Object value, O_2 policy) {
        // The policy is cast through Object, so it must be a real SnapshotMutationPolicy (as O_2.D
        // is) or the cast throws at run time.
        return new c0_2(SnapshotStateKt.mutableStateOf(value, (SnapshotMutationPolicy) (Object) policy));
    }

    public static c0_2 Q(Object value) {
        // Matches P(value, O_2.D), since both use structural equality.
        return new c0_2(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** collectAsState(StateFlow) with the default context. */
    public static U_2 y(StateFlow flow, Composer composer) {
        // The state starts at the flow's current value; no initial value is needed.
        return new c0_2(SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0));
    }

    public static U_2 x(Flow flow, Object initial, kotlin.coroutines.CoroutineContext context, Composer composer,
                        int changed, int defaults) {
        return new c0_2(SnapshotStateKt.collectAsState(flow, initial, context, composer, changed, defaults));
    }

    public static U_2 G(Function0 calculation) {
        // Builds a new derived state on each call; nothing here remembers it across
        // recompositions.
        return new c0_2(SnapshotStateKt.derivedStateOf(calculation));
    }

    public static U_2 T(Object value, Composer composer) {
        return new c0_2(SnapshotStateKt.rememberUpdatedState(value, composer, 0));
    }

    public static int I(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    public static void f(Function2 block, Object key, Composer composer) {
        // The block is cancelled and relaunched when key changes between compositions; g, h and i
        // do the same for two, three or an array of keys.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void g(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void h(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer, 0);
    }

    public static void i(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }

    public static void c(Object key, Function1 effect, Composer composer) {
        // E_2.effect wraps the effect, so it receives an E_2 around the real scope. Its return
        // value is cast to DisposableEffectResult.
        EffectsKt.DisposableEffect(key, E_2.effect(effect), composer, 0);
    }

    /** createCompositionCoroutineScope(EmptyCoroutineContext), under the project's scope names. */
    public static n4.c_2 C(Composer composer) {
        return (n4.c_2) n4.c_2.of(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    public static void a(ProvidedValue provided, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(provided, content, composer, changed);
    }

    public static void z(String message) {
        // composeRuntimeError always throws, so this method never returns normally.
        ComposerKt.composeRuntimeError(message);
    }
}
