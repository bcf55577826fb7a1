package Y0

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.dalvitor.pyblock.ui.blake.BlakeTheme

/**
 * The app's theme around the main composition (ComposeLambda): Material 3 colours from the app's
 * palette (BlakeTheme). [palette] is the stored theme name; the files hold one palette ("matrix",
 * the default), so every name is drawn with it.
 */
object ThemeHost {
    private fun c(v: Long) = Color(v.toULong())

    @JvmStatic
    @Composable
    fun ApplyTheme(@Suppress("UNUSED_PARAMETER") palette: String, content: Function2<*, *, *>) {
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = c(BlakeTheme.colorAmber), onPrimary = c(BlakeTheme.colorBlack),
                secondary = c(BlakeTheme.colorOrange), onSecondary = c(BlakeTheme.colorBlack),
                background = c(BlakeTheme.colorBlack), onBackground = c(BlakeTheme.colorSlate),
                surface = c(BlakeTheme.colorTeal), onSurface = c(BlakeTheme.colorSlate),
                onSurfaceVariant = c(BlakeTheme.colorGray), outline = c(BlakeTheme.colorAmberFaint),
                error = c(BlakeTheme.colorYellow), onError = c(BlakeTheme.colorBlack),
            ),
            // content is the project's composable lambda (D0.e), a Function2 of composer and changed flags
            content = { @Suppress("UNCHECKED_CAST") (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) },
        )
    }
}
