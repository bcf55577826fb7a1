package text

import androidx.compose.ui.text.AnnotatedString

/** Stands for androidx.compose.ui.text.AnnotatedString under the name some files use (the same type as p1.f_2). */
class Message(mask: Int, text: String, spans: List<*>?) : p1.f_2(AnnotatedString(text))
