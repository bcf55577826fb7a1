package p1

import androidx.compose.ui.text.LinkAnnotation

/** Stands for androidx.compose.ui.text.LinkAnnotation.Url(url, styles): [real] is the real annotation. */
class k_2(url: String, styles: E_2?) {
    @JvmField val real = LinkAnnotation.Url(url, styles?.real)
}
