package align

/** Stands for androidx.compose.ui.text.style.TextAlign (boxed) under another name: see A1.g_2. */
class AlignmentValue(value: Int) : A1.g_2(value)
