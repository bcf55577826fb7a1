package com.dalvitor.pyblock.data.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Translation model registry entries: a registry maps direction keys to
 * versioned lists of files, each with its type, name, size, SHA-256 and location.
 */
class TranslationModels {
    /**
     * Only source may be missing from the JSON; a missing base_url or directions makes decoding
     * throw.
     */
    @Serializable
    data class Registry(
        val source: String = "",
        @SerialName("base_url") val baseUrl: String,
        val directions: Map<String, Direction>,
    )

    @Serializable
    data class Direction(
        val version: String,
        val files: List<FileSpec>,
    )

    /**
     * Every field is required, so an entry lacking any key fails to decode.
     */
    @Serializable
    data class FileSpec(
        val type: String,
        val name: String,
        val size: Long,
        val sha256: String,
        val location: String,
    )
}
