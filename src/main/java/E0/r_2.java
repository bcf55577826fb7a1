package E0;

import androidx.compose.runtime.saveable.SaverKt;

/** androidx.compose.runtime.saveable.SaverKt: a is autoSaver(), held as the project's saver name. */
public final class r_2 {
    public static final j0.t_2 a = j0.t_2.of(SaverKt.autoSaver());
}
