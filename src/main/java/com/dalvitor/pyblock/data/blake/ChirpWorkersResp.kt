package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response wrapping a list of workers. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.ChirpWorkersResp")
internal data class ChirpWorkersResp(val workers: List<ChirpWorker> = emptyList())
