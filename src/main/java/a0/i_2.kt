package a0

import androidx.compose.foundation.interaction.MutableInteractionSource

/** Stands for androidx.compose.foundation.interaction.MutableInteractionSourceImpl. */
class i_2 : MutableInteractionSource by MutableInteractionSource()
