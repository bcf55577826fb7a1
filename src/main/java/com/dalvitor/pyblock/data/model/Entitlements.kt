package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * What /api/app/entitlements.php says about this device's account: its perks tier ("free", "pro",
 * "whale"), the arcade lives it has bought, the server clock (seconds, for the daily free-lives
 * reset) and the features the tier unlocks. Every field has a default, so a partial answer decodes.
 */
@Serializable
data class Entitlements(
    val tier: String = "free",
    val livesBalance: Int = 0,
    val serverTime: Long = 0L,
    val features: List<String> = emptyList(),
) {
    companion object {
        /** The serializer of [features]. */
        @JvmStatic
        fun childSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
