/*
 * Answers a mesh address request: the CourierContext's peer, nickname and nonce become a
 * PendingAddressRequest passed with the Context to MeshRelay.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.mesh.CourierContext
import com.dalvitor.pyblock.data.mesh.PendingAddressRequest
import kotlinx.coroutines.CoroutineScope
import com.dalvitor.pyblock.data.mesh.MeshRelay

class MeshStartCoroutine(private val context: Context, private val meshConfig: CourierContext, completion: Any? = null) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The launching scope is ignored; invoking just delegates to run.
     */
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        MeshRelay.answerAddressRequest(context, PendingAddressRequest(meshConfig.peer, meshConfig.nickname, meshConfig.nonce))
    }
}
