package com.dalvitor.pyblock.data.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response of an upload request: success flag and the resulting URL. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.net.ChatMediaRepo.UploadResp")
internal data class UploadResp(val ok: Boolean = false, val url: String = "")
