/*
 * Wraps one suspend call that sends a mesh address reply, using the given context and mesh
 * configuration.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.mesh.MeshConfig
import com.dalvitor.pyblock.data.mesh.MeshRelay

class MeshStartCoroutine(private val context: Context, private val meshConfig: MeshConfig) {
    suspend fun run() {
        MeshRelay.sendAddressReply(context, meshConfig)
    }
}
