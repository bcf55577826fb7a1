package O0

import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Paint

/** Stands for androidx.compose.ui.graphics.AndroidPaint (a Compose paint over an Android paint). */
class h_2(private val a: Paint) : Paint by a {
    constructor(paint: android.graphics.Paint) : this(AndroidPaint(paint))

    /** alpha = value. */
    fun z(value: Float) {
        alpha = value
    }

    /** shader = value. */
    fun F(value: android.graphics.Shader?) {
        shader = value
    }
}
