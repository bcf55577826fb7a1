/*
 * Holds an APK entry's url, fallback, sha256 and size; defaults let decoding skip absent keys.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AbiApk(
    val url: String = "",
    val fallback: String = "",
    val sha256: String = "",
    val size: Long = 0,
)
