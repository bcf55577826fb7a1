package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * The update server's manifest of the newest Android build. Every field has a default, so missing
 * JSON keys decode as empty strings, zero and false; apks holds the per-ABI rows (AbiApk) by ABI.
 */
@Serializable
data class AndroidVersion(
    val ok: Boolean = false,
    val available: Boolean = false,
    val latestVersionCode: Int = 0,
    val latestVersionName: String = "",
    val minSupportedVersionCode: Int = 0,
    val apkUrl: String = "",
    val apkUrlFallback: String = "",
    val sha256: String = "",
    val size: Long = 0,
    val signingCertSha256: String = "",
    val variant: String = "",
    val apks: JsonElement = JsonNull,
)
