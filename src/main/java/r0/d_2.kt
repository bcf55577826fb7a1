package r0

import androidx.compose.material3.ColorScheme

/** Stands for androidx.compose.material3.ColorScheme: [a] is the real scheme. */
open class d_2(@JvmField val a: ColorScheme)
