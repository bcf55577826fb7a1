/*
 * Serializable model holding a worker count and a list of WorkerInfo entries.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional when decoding; the count isn't checked against the list size.
 */
@Serializable
data class AddressWorkers(
    val workers: Int = 0,
    val worker: List<WorkerInfo> = emptyList()
)
