package v0;

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.RememberObserver;

/**
 * Stands for androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller (the remembered
 * holder of rememberCoroutineScope): b is its scope, cancelled when the composition forgets it.
 */
public final class v_2 implements RememberObserver {
    public final n4.c_2 b;
    private final CompositionScopedCoroutineScopeCanceller real;

    public v_2(n4.c_2 scope) {
        this.b = scope;
        this.real = new CompositionScopedCoroutineScopeCanceller(scope);
    }

    /** getCoroutineScope() */
    public n4.c_2 c() {
        return b;
    }

    @Override
    public void onRemembered() {
        real.onRemembered();
    }

    @Override
    public void onForgotten() {
        real.onForgotten();
    }

    @Override
    public void onAbandoned() {
        real.onAbandoned();
    }
}
