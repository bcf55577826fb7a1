@file:JvmName("Z3Joins")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.modulate

// The Kotlin-only half of Z3.a_2: members whose real API has mangled names.

/** ui-text TextDrawStyleKt.modulate: the packed colour with its alpha multiplied by alpha. */
fun modulate(color: Long, alpha: Float): Long = Color(color.toULong()).modulate(alpha).value.toLong()

/** foundation Image(bitmap, contentDescription, modifier, contentScale), the other arguments at their defaults. */
@androidx.compose.runtime.Composable
fun image(
    bitmap: androidx.compose.ui.graphics.ImageBitmap,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier,
    contentScale: androidx.compose.ui.layout.ContentScale
) = androidx.compose.foundation.Image(bitmap, contentDescription, modifier, contentScale = contentScale)

/**
 * The dialogs' secure-window effect (Z3.a_2.a, app.util2.CommonUtils.ComposeAndroidView): while the
 * dialog is shown its views filter touches made through an overlay, and from Android 12 its window
 * hides other apps' overlay windows (app.dm.MultiLambda kind 8 is the same effect's body).
 */
@androidx.compose.runtime.Composable
fun secureDialogWindow() {
    val view = androidx.compose.ui.platform.LocalView.current
    androidx.compose.runtime.DisposableEffect(view) {
        view.rootView.filterTouchesWhenObscured = true
        view.filterTouchesWhenObscured = true
        var parent = view.parent
        var window: android.view.Window? = null
        while (parent != null && window == null) {
            if (parent is androidx.compose.ui.window.DialogWindowProvider) {
                window = parent.window
            }
            parent = (parent as? android.view.View)?.parent
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && window != null) {
            runCatching { app.canary.ViewHelper.hideOverlayWindows(window) }
        }
        onDispose { }
    }
}
