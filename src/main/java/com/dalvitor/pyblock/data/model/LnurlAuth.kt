/*
 * Holds an ok flag with k1 and lnurl strings, each defaulted when its key is missing.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LnurlAuth(
    val ok: Boolean = false,
    val k1: String = "",
    val lnurl: String = "",
)
