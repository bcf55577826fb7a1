package com.dalvitor.pyblock.data.assistant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds the manifest type. When decoding, fields without defaults must be present in the JSON;
 * defaulted ones such as threads or languages may be omitted.
 */
object AssistantModel {
    /** Describes an assistant model file: where to download it, how to verify it, and how to run it. */
    @Serializable
    data class Manifest(
        val format: Int = 1,
        val id: String,
        val version: String,
        val file: String,
        val size: Long,
        val sha256: String,
        val urls: List<String>,
        val license: String,
        @SerialName("min_ram_mb") val minRamMb: Long,
        val languages: List<String> = listOf("en", "es", "it", "zh"),
        @SerialName("context_tokens") val contextTokens: Int = 2048,
        val threads: Int = 4,
        @SerialName("assistant_prefix") val assistantPrefix: String = "",
    )
}
