package app.prefs

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * Watches [prefs] while its effect lasts (SwitchTask kind 7): each change puts the changed key in
 * [key] and its new value in [value]; disposing stops the watch.
 */
class PreferenceWatch(
    private val prefs: SharedPreferences,
    private val key: MutableState<Any?>,
    private val value: MutableState<Any?>,
    private val kind: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener, v0.D_2 {
    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changed: String?) {
        key.value = changed
        value.value = changed?.let { sharedPreferences.all[it] }
    }

    override fun dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(this)
    }
}
