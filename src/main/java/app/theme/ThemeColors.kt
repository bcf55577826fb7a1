package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The Material theme's colours as the camera screens (app.camera.CameraScreens) read them, as packed colour longs. */
object ThemeColors {
    @JvmStatic
    @Composable
    fun primary(): Long = MaterialTheme.colorScheme.primary.value.toLong()
}
