package E0;

import androidx.compose.runtime.saveable.SaverKt;

/** Stands for Compose's autoSaver() (androidx.compose.runtime.saveable.SaverKt), kept in {@link #a}. */
public final class r_2 {
    public static final j0.t_2 a = j0.t_2.of(SaverKt.autoSaver());
}
