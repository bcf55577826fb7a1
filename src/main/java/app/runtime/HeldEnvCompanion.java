package app.runtime;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** Stands for androidx.compose.runtime.ProvidableCompositionLocal (as v0.P0_2, around the real local). */
public final class HeldEnvCompanion extends v0.P0_2 {
    public HeldEnvCompanion(ProvidableCompositionLocal real) {
        super(real);
    }
}
