/*
 * Serializable response model with an optional list of MemTx entries and an optional ok flag;
 * either field is null when absent.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.MemResp")
data class MemResp(val txs: List<MemTx>? = null, val ok: Boolean? = null)
