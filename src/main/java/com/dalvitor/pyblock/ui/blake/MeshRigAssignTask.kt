/*
 * Runs one suspend step that calls j with zero on the given repository.
 */
package com.dalvitor.pyblock.ui.blake

private class MeshRigAssignTask(
    private val repository: c0.y_2
) {
    suspend fun run() {
        repository.j(0)
    }
}
