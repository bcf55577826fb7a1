/*
 * Waits one second, then saves the courier routing state and held delivery events, AES-GCM
 * encrypted, to the courier store's state file. It skips the save when the courier is not loaded,
 * when the runtime started from the service, or when SpaceRegistry reports open.
 */
package com.dalvitor.pyblock.data.mesh

import app.canary.SpaceRegistry
import kotlinx.coroutines.delay
import java.io.File
import javax.crypto.Cipher

internal class MeshStateSaver {
    suspend fun run() {
        delay(1000)
        // Clears the queued flag before the checks, so it is reset even when the save is skipped.
        MeshRuntime.autoStartQueued = false
        if (!MeshRuntime.courierLoaded || MeshRuntime.startedFromService) return
        if (SpaceRegistry.isOpen()) return
        MeshRuntime.courierStore?.let { store ->
            val routing = MeshRuntime.routing
            // Copies the routing collections under their lock, so encoding and file writing happen
            // after the lock is released.
            val snapshot = synchronized(routing) {
                MeshCourier.State(
                    held = routing.held.values.toList(),
                    own = routing.ownPrekeys.toList(),
                    records = routing.records.toMap(),
                    pickedUp = routing.seenCount,
                )
            }
            val deliveryTracker = MeshRuntime.deliveryTracker
            val pending = synchronized(deliveryTracker) { deliveryTracker.heldEvents.values.toList() }
            synchronized(store) {
                // On any failure the save is dropped silently.
                runCatching {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // Initializing for encryption gives this cipher a fresh IV, which is needed
                    // for GCM.
                    cipher.init(Cipher.ENCRYPT_MODE, MeshCourierStore.getOrCreateKey())
                    val raw = store.json.real.encodeToString(MeshCourier.State.serializer(), snapshot.copy(grp = pending))
                        .toByteArray(Charsets.UTF_8)
                    val sealed = cipher.doFinal(raw)
                    val tmp = File(store.stateFile.parentFile, "${store.stateFile.name}.tmp")
                    // The IV is prepended to the ciphertext, so decryption can split it back off.
                    tmp.writeBytes(cipher.iv + sealed)
                    // If the rename fails, the old file is deleted and the rename is tried once
                    // more.
                    if (!tmp.renameTo(store.stateFile)) {
                        store.stateFile.delete()
                        tmp.renameTo(store.stateFile)
                    }
                }
            }
        }
    }
}
