package app.prefs

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * The chat screen's draft saver (SwitchTask kind 7, MessageUtils.chatScreen's DisposableEffect):
 * when the effect leaves, the draft in [value] is stored under the feed [key] selects
 * ("draft.lounge" when it holds true, else "draft.community"), as ResetDraftAction stores it on a
 * tab switch.
 */
class PreferenceWatch(
    private val prefs: SharedPreferences,
    private val key: MutableState<Any?>,
    private val value: MutableState<Any?>,
    private val kind: Int,
) : v0.D_2 {
    override fun dispose() {
        prefs.edit().putString(if (key.value as Boolean) "draft.lounge" else "draft.community", value.value as String?).apply()
    }
}
