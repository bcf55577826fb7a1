package app.util4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable

/** A class R8 merged; of it the files reach navigation-compose's NavGraphBuilderKt.composable as [M]. */
object I_2 {
    /** builder.composable(route) { content } (the other arguments at their defaults). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun M(builder: NavGraphBuilder, route: String, content: Any) {
        builder.a.composable(route, content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
    }
}
