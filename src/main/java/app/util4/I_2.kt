package app.util4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Menu
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/**
 * A class R8 merged; of it the files reach navigation-compose's NavGraphBuilderKt.composable as [M]
 * and kotlinx.serialization's PrimitiveSerialDescriptor as [I] and buildSerialDescriptor as [L].
 */
object I_2 {
    /** builder.composable(route) { content } (the other arguments at their defaults): the content gets its scope as V.j_2. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun M(builder: NavGraphBuilder, route: String, content: Any) {
        val body = D0.e.asFunction<Function4<Any?, Any?, Any?, Any?, Any?>>(content)
        val adapter = object : Function4<AnimatedContentScope, NavBackStackEntry, androidx.compose.runtime.Composer, Int, Unit> {
            override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
                body.invoke(V.j_2.of(scope), entry, composer, changed)
            }
        }
        builder.a.composable(route, content = adapter as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
    }

    /** PrimitiveSerialDescriptor(serialName, kind). */
    @JvmStatic fun I(serialName: String, kind: PrimitiveKind): u4.g_2 =
        u4.g_2.of(PrimitiveSerialDescriptor(serialName, kind))

    /** buildSerialDescriptor(serialName, kind, *typeParameters) with an empty builder. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic fun L(serialName: String, kind: kotlinx.serialization.descriptors.SerialKind, typeParameters: Array<u4.g_2>): u4.g_2 =
        u4.g_2.of(kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters))

    /** BM: material's Filled.Lock icon (ListItemRenderer2's locked tier section, ScreenLambda's row). */
    @JvmStatic fun U(): U0.e = U0.e(androidx.compose.material.icons.Icons.Filled.Lock)

    // MU: MessageUtils.chatScreen's inbox and menu buttons.
    /** Icons.Filled.Email: the inbox button's icon. */
    @JvmStatic fun S(): U0.e = U0.e(Icons.Filled.Email)

    /** Icons.Filled.Menu: the menu button's icon. */
    @JvmStatic fun T(): U0.e = U0.e(Icons.Filled.Menu)

    // BM: InputFields.ToggleRow's shown-state icon (its hidden state is i2.u_2.S, Filled.VisibilityOff).
    /** Icons.Filled.Visibility. */
    @JvmStatic fun V(): U0.e = U0.e(Icons.Filled.Visibility)
}
