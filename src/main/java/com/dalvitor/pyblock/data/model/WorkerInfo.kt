package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/** One miner worker of an address (AddressWorkers.worker); no file reads its fields, so none are declared (unknown keys are ignored). */
@Serializable
class WorkerInfo
