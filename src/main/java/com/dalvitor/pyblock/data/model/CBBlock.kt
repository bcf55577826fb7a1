package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/** One block of a CBBlocksResp (CBBlocksResp.blocks); no file reads its fields, so none are declared (unknown keys are ignored). */
@Serializable
class CBBlock
