package v0;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Stands for androidx.compose.runtime.DisposableEffectScope (final in the library): the receiver
 * that a DisposableEffect's effect gets, under the project's names, around the real scope.
 */
public final class E_2 implements v0.DisposableEffectScope, runtime.DisposableEffectScope,
        app.compose.DisposableEffectScope {
    public final DisposableEffectScope real;

    public E_2(DisposableEffectScope real) {
        this.real = real;
    }

    /** The effect as the runtime calls it: the project's effect with the scope under its names. */
    public static Function1<DisposableEffectScope, DisposableEffectResult> effect(Function1 effect) {
        return scope -> (DisposableEffectResult) effect.invoke(new E_2(scope));
    }
}
