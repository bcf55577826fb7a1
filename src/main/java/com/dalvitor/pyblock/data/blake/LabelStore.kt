package com.dalvitor.pyblock.data.blake

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/** The wallets' labels, kept in "pyblockb_labels" under "labels.v1" (AppStartupTask reads them once). */
object LabelStore {
    @Volatile var prefs: SharedPreferences? = null
    val labels = MutableStateFlow<Map<String, String>>(emptyMap())
    val json = Json { ignoreUnknownKeys = true }
}
