package app.graphics

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/** Stands for androidx.compose.ui.graphics.AndroidPath: [nativePath] is the Android path it draws. */
class PathBuilder(private val real: Path) : O0.j_2, Path by real {
    @JvmField val nativePath: android.graphics.Path = real.asAndroidPath()
}
