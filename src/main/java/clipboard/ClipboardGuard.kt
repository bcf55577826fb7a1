package clipboard

import android.content.Context
import app.util.AppUtils

/** Clears a secret the user pasted from the clipboard once it is used (AppUtils.clearSecretFromClipboard). */
object ClipboardGuard {
    /** Clears the clipboard when it still holds [secret], then runs [done]. */
    @JvmStatic
    fun clearIfMatches(context: Context, secret: String, done: () -> Unit) {
        AppUtils.clearSecretFromClipboard(context, secret, done)
    }
}
