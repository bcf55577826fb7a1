package b0

import androidx.compose.foundation.layout.Arrangement

/** Stands for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical. */
interface e : Arrangement.HorizontalOrVertical, b_2, d_2
