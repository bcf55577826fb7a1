package app.text

/** Stands for androidx.compose.ui.text.style.TextAlign (boxed) under another name: see A1.g_2. */
class TextAlign(value: Int) : A1.g_2(value)
