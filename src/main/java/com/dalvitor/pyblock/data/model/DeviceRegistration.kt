package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer to an anonymous device registration (POST api/devices_anonymous.php): the
 * new device id and its secret, which DeviceAuth stores as "device_id" and "secret".
 */
@Serializable
data class DeviceRegistration(
    val ok: Boolean = false,
    @SerialName("device_id") val deviceId: Int = 0,
    val secret: String? = null,
)
