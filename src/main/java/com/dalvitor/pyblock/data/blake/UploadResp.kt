/*
 * Upload reply with non-null defaults, so omitted ok or url keys still decode.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.Serializable

@Serializable
internal data class UploadResp(val ok: Boolean = false, val url: String = "")
