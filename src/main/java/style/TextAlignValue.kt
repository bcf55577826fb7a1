package style

/** Stands for androidx.compose.ui.text.style.TextAlign (boxed) under another name: see A1.g_2. */
class TextAlignValue(value: Int) : A1.g_2(value)
