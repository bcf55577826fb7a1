package v1

import androidx.compose.ui.text.input.VisualTransformation

/** Stands for androidx.compose.ui.text.input.VisualTransformation.Companion: [b] is None. */
object G_2 {
    @JvmField val b: H_2 = H_2.Of(VisualTransformation.None)
}
