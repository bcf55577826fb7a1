/*
 * Runs ResetCoroutine on the Default dispatcher and stops with an address error if it returns
 * false. Otherwise it calls cancelIfIdle on the previous AddressRecord, empties datapackName and
 * installs a new record for the level. It then publishes levelId to output and fills datapackName
 * with the list from QueryCoinsCoroutine.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vault.AddressRecord
import app.vault.ResetCoroutine

/**
 * Prepares the vault on [Dispatchers.Default], then opens the record for
 * [levelId] and [levelName] and loads its entries on [Dispatchers.Default].
 */
class LoadLevelJob(
    private val ctx          : Context,
    private val levelId      : String,
    private val levelName    : String,
    private val addressIndex : Int,
    private val errorMessage : MutableState<String?>,
    private val gameState     : MutableState<AddressRecord?>,
    private val datapackName : MutableState<List<Any?>>,
    private val output       : MutableState<String?>,
    private val loading      : MutableState<Boolean>,
) {
    /** Runs the fetch chain in this order and always clears [loading]. */
    suspend fun run() {
        try {
            val mgr = withContext(Dispatchers.Default) { (ResetCoroutine(2, null) as suspend CoroutineScope.() -> Boolean)(this) }
            if (!mgr) {
                errorMessage.value = ctx.getString(R.string.address_failed)
                return
            }
            gameState.value?.cancelIfIdle()

            // The list is emptied before the new record is installed, so the UI never pairs the
            // new level with the previous level's entries while the query runs.
            datapackName.value = emptyList()
            gameState.value = AddressRecord(levelId, levelName, addressIndex)
            output.value = levelId

            datapackName.value = withContext(Dispatchers.Default) {
                (QueryCoinsCoroutine(levelId, levelName, addressIndex, null) as suspend CoroutineScope.() -> List<Any?>)(this)
            }
        } finally {
            // The finally block clears loading on every exit, including the early return and an
            // exception from either coroutine.
            loading.value = false
        }
    }
}
