package O0

import androidx.compose.ui.graphics.Path

/** Stands for androidx.compose.ui.graphics.Path (AndroidPath). */
interface j_2 : J_2 {
    /** A real path under the project name. */
    class Of(val a: Path) : j_2, Path by a
}
