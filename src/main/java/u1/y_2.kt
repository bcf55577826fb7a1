/*
 * Gathers the given weight settings into one FontVariation.Settings, keeping their order.
 */
package u1

import androidx.compose.ui.text.font.FontVariation

/** Stands for androidx.compose.ui.text.font.FontVariation.Settings. */
class y_2(vararg settings: x) {
    @JvmField val a = FontVariation.Settings(*settings.map { it.a }.toTypedArray())
}
