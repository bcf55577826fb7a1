package O0

import androidx.compose.ui.graphics.Matrix

/** Stands for androidx.compose.ui.graphics.Matrix (a value class over its 16 values); [a] is Matrix() (BlockAnimation). */
class E_2 private constructor() {
    companion object {
        /** The values of a new identity matrix. */
        @JvmStatic fun a(): FloatArray = Matrix().values
    }
}
