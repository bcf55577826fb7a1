/*
 * Fixed arrangement wrappers, each built once when the object is first loaded.
 */
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.foundation.layout.Arrangement (its arrangements as static fields). */
object j_2 {
    @JvmField val a: b_2 = b_2.Of(Arrangement.Start)
    @JvmField val b: b_2 = b_2.Of(Arrangement.End)
    @JvmField val c: d_2 = d_2.Of(Arrangement.Top)
    /**
     * Center, SpaceEvenly and SpaceBetween work both across and down, so these three use g_2
     * rather than b_2 or d_2.
     */
    @JvmField val d: e = g_2(Arrangement.Center)
    @JvmField val e: e = g_2(Arrangement.SpaceEvenly)
    @JvmField val f: e = g_2(Arrangement.SpaceBetween)

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun g(space: Float): g_2 = g_2(Arrangement.spacedBy(space.dp))
}
