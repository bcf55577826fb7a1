package u1

import android.graphics.Typeface
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The font callback of compose-ui-text's ResourceFont.loadAsync (AndroidFontLoader): the loaded
 * typeface resumes [continuation], a failure cancels it with the reason.
 */
class b_2(private val continuation: CancellableContinuation<Typeface>, private val font: G_2) : K1.b_2() {
    override fun h(typeface: Typeface) {
        continuation.resume(typeface)
    }

    override fun onFontRetrievalFailed(reason: Int) {
        continuation.cancel(IllegalStateException("Unable to load font ${font.a} (reason=$reason)"))
    }
}
