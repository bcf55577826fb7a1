package O0

import androidx.compose.ui.graphics.Path

/** Stands for androidx.compose.ui.graphics.Path (and Path.addRect$default as [a]). */
interface J_2 : Path {
    companion object {
        /** path.addRect(rect). */
        @JvmStatic fun a(path: Path, rect: N0.d_2) {
            path.addRect(rect.real())
        }
    }
}
