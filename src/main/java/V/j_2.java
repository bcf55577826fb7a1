package V;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.Modifier;

/**
 * Stands for androidx.compose.animation.AnimatedContentScope; a real scope reaches project code
 * through {@link #of} (Java, as Kotlin keeps the interface sealed).
 */
public interface j_2 extends AnimatedContentScope {

    static j_2 of(AnimatedContentScope scope) {
        return scope instanceof j_2 ? (j_2) scope : new Of(scope);
    }

    /** A real scope under the project name. */
    final class Of implements j_2 {
        public final AnimatedContentScope real;

        Of(AnimatedContentScope real) {
            this.real = real;
        }

        @Override
        public Transition<EnterExitState> getTransition() {
            return real.getTransition();
        }

        @Override
        public Modifier animateEnterExit(Modifier modifier, EnterTransition enter, ExitTransition exit, String label) {
            return real.animateEnterExit(modifier, enter, exit, label);
        }
    }
}
