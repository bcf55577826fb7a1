package com.dalvitor.pyblock.data.blake

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The saved gateway profiles, kept as a JSON list in "profiles.v1" of the "pyblockb.gateways" preferences. */
object GatewayProfileStore {
    val profilesState = MutableStateFlow<List<GatewayProfile>>(emptyList())
    val profiles: StateFlow<List<GatewayProfile>> = profilesState
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(GatewayProfile.serializer())

    /** Reads the stored list; unreadable data reads as none. */
    @Synchronized
    fun loadProfiles(context: Context) {
        val raw = context.applicationContext.getSharedPreferences("pyblockb.gateways", 0).getString("profiles.v1", null)
        profilesState.value = raw?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()
    }

    @Synchronized
    fun saveProfiles(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("pyblockb.gateways", 0).edit()
            .putString("profiles.v1", json.encodeToString(serializer, profilesState.value)).commit()
}
