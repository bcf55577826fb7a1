/*
 * Runs a DataFileTask for one file on NeutrinoManager's dispatcher, suspending until it completes.
 */
package com.dalvitor.pyblock.data.chain

import java.io.File
import kotlinx.coroutines.withContext

class DataFileSyncTask(private val file: File) {
    suspend fun run() {
        withContext(NeutrinoManager.dispatcher) {
            DataFileTask(file).run()
        }
    }
}
