package W;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** Stands for animation-core's AnimateAsStateKt (R8 name): a is animateFloatAsState in R8's form (target, spec, label, composer, flags, defaults mask). */
public final class h_2 {
    private h_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static v0.O0_2 a(float target, AnimationSpec spec, String label, Composer composer, int changed, int mask) {
        State state = AnimateAsStateKt.animateFloatAsState(target, spec, 0.01f, label, null, composer, changed, mask);
        return new v0.c0_2(state);
    }
}
