package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/** One miner of SV2WorkersResponse.miners; no file reads its fields, so none are declared (unknown keys are ignored). */
@Serializable
class SV2Worker
