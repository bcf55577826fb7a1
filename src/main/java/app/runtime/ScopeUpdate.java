package app.runtime;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

/** Stands for androidx.compose.runtime.RecomposeScopeImpl (ScopeUpdateScope) with its block field named block or updateBlock; see v0.j0_2. */
public final class ScopeUpdate extends v0.j0_2 {
    public Function2 block;
    public Function2 updateBlock;

    public ScopeUpdate(ScopeUpdateScope real) {
        super(real);
    }

    @Override
    protected Function2 block() {
        return d != null ? d : block != null ? block : updateBlock;
    }
}
