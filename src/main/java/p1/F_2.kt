package p1

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextOverflow

/** Stands for androidx.compose.ui.text.TextMeasurer: [a] is the real one (rememberTextMeasurer's). */
class F_2(@JvmField val a: TextMeasurer) {
    companion object {
        /** measure(text, style)$default (every other argument at its default). */
        @JvmStatic fun a(measurer: F_2, text: String, style: H_2, mask: Int): D_2 =
            D_2(measurer.a.measure(text, style.a))

        /** measure(text, style, overflow, softWrap, maxLines, …)$default: mask bit 4 keeps the default overflow. */
        @JvmStatic fun b(
            measurer: F_2, text: f_2, style: H_2, overflow: Int, softWrap: Boolean, maxLines: Int, constraints: Long,
            layoutDirection: Any?, density: Any?, fontFamilyResolver: Any?, skipCache: Boolean, mask: Int,
        ): D_2 = D_2(
            measurer.a.measure(
                text.real, style.a,
                if (mask and 4 != 0) TextOverflow.Clip else listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)[overflow - 1],
                if (mask and 8 != 0) true else softWrap,
                if (mask and 16 != 0) Int.MAX_VALUE else maxLines,
            )
        )
    }
}
