/*
 * Compose's alignment constants, each wrapped once in the matching project type: two-dimensional
 * ones in g_2.Of, vertical ones in f_2.Of and horizontal ones in e.Of.
 */
package H0

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Companion (its constants as static fields). */
object b_2 {
    /**
     * Each field is made once when the object loads, so every read returns the same wrapper. Of's
     * equals compares the wrapped alignment, so a new wrapper of TopStart, or TopStart itself,
     * still equals this field.
     */
    @JvmField val b: g_2 = g_2.Of(Alignment.TopStart)
    @JvmField val n: g_2 = g_2.Of(Alignment.TopCenter)
    @JvmField val A: g_2 = g_2.Of(Alignment.TopEnd)
    @JvmField val B: g_2 = g_2.Of(Alignment.CenterStart)
    @JvmField val C: g_2 = g_2.Of(Alignment.Center)
    @JvmField val D: g_2 = g_2.Of(Alignment.CenterEnd)
    @JvmField val E: g_2 = g_2.Of(Alignment.BottomStart)
    @JvmField val F: g_2 = g_2.Of(Alignment.BottomCenter)
    @JvmField val G: g_2 = g_2.Of(Alignment.BottomEnd)
    @JvmField val H: f_2 = f_2.Of(Alignment.Top)
    @JvmField val I: f_2 = f_2.Of(Alignment.CenterVertically)
    @JvmField val L: e = e.Of(Alignment.Start)
    @JvmField val M: e = e.Of(Alignment.CenterHorizontally)
    @JvmField val N: e = e.Of(Alignment.End)
}
