/*
 * Serializable model of one transaction entry; a missing txid or hex decodes as an empty string,
 * and a missing seen decodes as null.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.MemTx")
data class MemTx(val txid: String = "", val hex: String = "", val seen: Long? = null)
