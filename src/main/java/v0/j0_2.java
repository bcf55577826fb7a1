package v0;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

/**
 * Stands for androidx.compose.runtime.RecomposeScopeImpl as the ScopeUpdateScope that
 * endRestartGroup returns. The code stores the restart block in the field d (the real block field,
 * inlined updateScope); the real scope is given, at once, a block that runs d with the composer
 * wrapped, so d is read only when the scope recomposes.
 */
public class j0_2 implements ScopeUpdateScope {
    public final ScopeUpdateScope real;
    public Function2 d;

    public j0_2(ScopeUpdateScope real) {
        this.real = real;
        real.updateScope(new Restart(this));
    }

    /** The block the code set, under whichever field name it used. */
    protected Function2 block() {
        return d;
    }

    public final void f(Function2 block) {
        d = block;
    }

    /** The block set through the real interface is run like d, with the composer under the project's names. */
    @Override
    public void updateScope(Function2<? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> block) {
        d = block;
    }

    static final class Restart implements Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
        private final j0_2 scope;

        Restart(j0_2 scope) {
            this.scope = scope;
        }

        @Override
        public kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changed) {
            Function2 block = scope.block();
            if (block != null) {
                block.invoke(o_2.of(composer), changed);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
