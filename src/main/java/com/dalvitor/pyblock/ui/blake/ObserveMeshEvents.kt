/*
 * Copies the status of each mesh status-change event into the state; collection suspends for as
 * long as events keep arriving.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.mesh.MeshRuntime

suspend fun observeMeshEvents(runState: MutableState<String>) {
    MeshRuntime.eventBusRef.collect { event ->
        if (event is MeshEvent.StatusChanged) runState.value = event.status
    }
}
