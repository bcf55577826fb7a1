package u1

import androidx.compose.ui.text.font.FontStyle

/** Stands for androidx.compose.ui.text.font.FontStyle (boxed): 0 normal, 1 italic. */
class v_2(@JvmField val a: Int) {
    fun real(): FontStyle = FontStyle(a)
}
