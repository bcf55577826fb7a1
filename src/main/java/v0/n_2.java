package v0;

import androidx.compose.runtime.CompositionContext;

/** Stands for androidx.compose.runtime.CompositionContext (abstract in the library): the project's handle on the real one. */
public final class n_2 {
    public final CompositionContext real;

    public n_2(CompositionContext real) {
        this.real = real;
    }
}
