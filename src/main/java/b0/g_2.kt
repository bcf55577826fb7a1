/*
 * Wraps a library arrangement so it can serve as the project's row layout type, and hands all
 * arranging to that arrangement.
 */
package b0

import androidx.compose.foundation.layout.Arrangement

/** Stands for androidx.compose.foundation.layout.Arrangement.SpacedAligned (what spacedBy gives). */
class g_2(val a: Arrangement.HorizontalOrVertical) : layout.RowLayout, Arrangement.HorizontalOrVertical by a {
    override fun equals(other: Any?) = a == (if (other is g_2) other.a else other)
    override fun hashCode() = a.hashCode()
}
