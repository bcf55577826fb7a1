/*
 * Serializable data class holding two integers, both defaulting to zero.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional, so absent fields decode as zero.
 */
@Serializable
data class CBTx(
    val v: Int = 0,
    val d: Int = 0
)
