/*
 * Carries grace settings decoded from JSON; any absent key leaves its field null through the
 * default.
 */
package com.dalvitor.pyblock.data.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RwTierCfg(
    @SerialName("grace_default") val graceDefault: Int? = null,
    @SerialName("grace_presets") val gracePresets: List<Int>? = null,
)
