/*
 * Coordinates user confirmation sessions: at most one BlockReason is published in activeSession,
 * and callers suspend on its deferred until it is released. Starting a new session completes the
 * previous one with false. acquireLease adds a numbered AddressRecord to the shared pending map
 * once a session is confirmed, while checkIdle and runIfReady gate work on the vault lock state.
 */
package com.dalvitor.pyblock.ui.blake

import app.canary.SpaceRegistry
import app.dm.PruneFilter
import app.vault.AddressRecord
import app.vault.ChainMode
import app.vault.ConfirmationGuard
import app.vault.VaultKeys
import app.vault.WalletStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object RequestGate {
    @Volatile
    var provider: () -> Boolean = WorkerTask(15) as () -> Boolean
    val activeSession = MutableStateFlow<BlockReason?>(null)
    val activeSessionFlow: StateFlow<BlockReason?> = activeSession

    @JvmStatic
    fun releaseSession(session: BlockReason, approved: Boolean) {
        // The flow is cleared only when this session is still current, so a newer session stays
        // shown.
        session.source.complete(approved)
        if (activeSession.value === session) {
            activeSession.value = null
        }
    }

    suspend fun runSession(session: BlockReason): Boolean {
        // A superseded waiter resumes with false.
        activeSession.value?.source?.complete(false)
        activeSession.value = session
        return try {
            session.source.await()
        } finally {
            if (activeSession.value === session) {
                activeSession.value = null
            }
        }
    }

    suspend fun acquireLease(purpose: String, mode: ChainMode): AddressRecord? {
        if (!provider()) {
            // A session is still shown here, but its answer is discarded and no record is created.
            runSession(BlockReason(purpose, CompletableDeferred(), false, true, 4))
            return null
        }
        val confirmed = if (SpaceRegistry.isOpen() || VaultKeys.hasPassword.value) {
            runSession(BlockReason(purpose, CompletableDeferred(), false, false, 12))
        } else {
            runSession(BlockReason(purpose, CompletableDeferred(), true, false, 8))
        }
        if (!confirmed) return null
        val now = System.currentTimeMillis()
        // Pruning and id allocation share the lock so ids stay unique and increasing; for example,
        // nextId 7 yields record 7 and leaves nextId at 8.
        synchronized(ConfirmationGuard.lock) {
            ConfirmationGuard.pending.values.removeAll(PruneFilter(now, 1) as (Any?) -> Boolean)
            val id = ConfirmationGuard.nextId
            ConfirmationGuard.nextId = id + 1
            val record = AddressRecord(id, mode, now)
            ConfirmationGuard.pending[id] = record
            return record
        }
    }

    suspend fun checkIdle(purpose: String): Boolean {
        if (SpaceRegistry.isOpen() || VaultKeys.hasPassword.value) {
            activeSession.value?.source?.complete(false)
            val session = BlockReason(
                purpose,
                CompletableDeferred(), false, false, 12,
            )
            activeSession.value = session
            return try {
                session.source.await()
            } finally {
                if (activeSession.value === session) {
                    activeSession.value = null
                }
            }
        }
        // With no space open and no password set, this succeeds only when no wallets are stored.
        return WalletStore.walletsHolder.value.isEmpty()
    }

    suspend fun runIfReady(purpose: String): Boolean =
        if (!VaultKeys.hasPassword.value || VaultKeys.unlocked.value) true
        else checkIdle(purpose)
}
