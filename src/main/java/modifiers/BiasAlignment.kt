package modifiers

import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment3

/** Stands for androidx.compose.ui.BiasAlignment's Center, under the name some files use. */
object BiasAlignment {
    @JvmField val center: Alignment3 = object : Alignment3, Alignment by Alignment.Center {
        override fun toString() = Alignment.Center.toString()
    }
}
