/*
 * Holds a worker count and a list of worker records for kotlinx.serialization, with a helper that
 * builds a serializer for the list alone.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both fields have defaults, so input missing either key decodes to 0 or an empty list; nothing
 * here keeps workers equal to worker.size.
 */
@Serializable
data class AddressWorkers(
    val workers: Int = 0,
    val worker: List<WorkerInfo> = emptyList()
) {
    companion object {
        /** The serializer of [worker] (ServiceFactory kind 12). */
        @JvmStatic
        fun createWorkerSerializer(): KSerializer<List<WorkerInfo>> = ListSerializer(WorkerInfo.serializer())
    }
}
