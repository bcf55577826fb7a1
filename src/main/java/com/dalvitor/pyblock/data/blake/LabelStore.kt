package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The wallets' labels, kept in "pyblockb_labels" under "labels.v1" (read once by [init]). */
object LabelStore {
    @Volatile var prefs: SharedPreferences? = null
    val labels = MutableStateFlow<Map<String, String>>(emptyMap())
    val json = Json { ignoreUnknownKeys = true }

    fun init(context: Context) {
        if (prefs != null) return
        val p = context.getSharedPreferences("pyblockb_labels", Context.MODE_PRIVATE)
        prefs = p
        val raw = p.getString("labels.v1", null) ?: return
        labels.value = runCatching {
            json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), raw)
        }.getOrDefault(emptyMap())
    }
}
