package com.dalvitor.pyblock.data.blake

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The notes the user keeps on coins (by "txid:vout"), kept in "pyblockb_labels" under "labels.v1"
 * (AppStartupTask reads them once; the coin dialog writes them).
 */
object LabelStore {
    @Volatile var prefs: SharedPreferences? = null
    val labels = MutableStateFlow<Map<String, String>>(emptyMap())
    val json = Json { ignoreUnknownKeys = true }

    fun noteFor(id: String): String? = labels.value[id]

    /** Sets the note of [id] (a blank one removes it) and writes all notes. */
    @Synchronized
    fun setNote(id: String, text: String) {
        val next = if (text.isBlank()) labels.value - id else labels.value + (id to text)
        labels.value = next
        prefs?.edit()?.putString("labels.v1", json.encodeToString(MapSerializer(String.serializer(), String.serializer()), next))?.apply()
    }
}
