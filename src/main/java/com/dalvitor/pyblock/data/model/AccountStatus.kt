package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Defaults let partial JSON decode. Account "device:42" gives anchorId 42, and "device:ab" gives
 * null.
 */
@Serializable
data class AccountStatus(
    val ok: Boolean = false,
    val account: String = "",
    val linked: Boolean = false,
    val devices: List<LinkedDevice> = emptyList(),
) {
    /** Id numerico de la cuenta sin el prefijo `device:`; null si no es un numero. */
    val anchorId: Int?
        get() = account.removePrefix("device:").toIntOrNull()

    companion object {
        /** The serializer of [devices] (ServiceFactory kind 11). */
        @JvmStatic
        fun devicesSerializer(): KSerializer<List<LinkedDevice>> = ListSerializer(LinkedDevice.serializer())
    }
}
