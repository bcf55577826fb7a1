/*
 * Gives Compose canvas code access to the platform Canvas behind it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

object CanvasConverter {
    val sharedCanvas = Canvas()

    // The android.graphics.Canvas that backs a Compose canvas.
    fun androidx.compose.ui.graphics.Canvas.toCanvas(): android.graphics.Canvas {
        // The receiver must be an AndroidCanvas; any other Canvas throws ClassCastException.
        val androidCanvas = this as AndroidCanvas
        return androidCanvas.internalCanvas
    }
}
