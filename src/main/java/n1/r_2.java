package n1;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/** Stands for androidx.compose.ui.semantics.SemanticsProperties (R8 name): {@code i} is Disabled (SemanticsLambda2). */
public final class r_2 {
    public static final SemanticsPropertyKey i = SemanticsProperties.INSTANCE.getDisabled();

    private r_2() {
    }
}
