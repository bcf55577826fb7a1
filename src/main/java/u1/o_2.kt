package u1

import androidx.compose.ui.text.font.FontFamily

/** Stands for androidx.compose.ui.text.font.FontFamily: the real family under the project name. */
abstract class o_2 {
    /** The real font family. */
    abstract fun real(): FontFamily
}
