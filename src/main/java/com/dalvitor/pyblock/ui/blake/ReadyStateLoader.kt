/*
 * Records whether the address mode is something other than legacy, then reads the lock state and
 * the phrase on the IO dispatcher. If either check fails, it sets an error string and returns
 * early. Otherwise it splits the phrase into words and moves to stage 1.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vault.AddressMode
import app.vault.AddressModeStore
import app.vault.SeedStore

class ReadyStateLoader(
    private val context: Context,
    private val notLegacy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val words: MutableState<List<String>?>,
    private val stage: MutableState<Int>
) {
    suspend fun run() {
        AddressModeStore.loadMode(context)
        notLegacy.value = AddressModeStore.modeState.value != AddressMode.LEGACY

        val seeds = SeedStore
        val locked = withContext(Dispatchers.IO) { seeds.isLocked() }
        if (!locked) {
            error.value = context.getString(R.string.key_load_no_key)
            return
        }

        val phrase = withContext(Dispatchers.IO) { seeds.loadPhrase() }
        if (phrase == null) {
            error.value = context.getString(R.string.words_load_error)
            return
        }

        // The stage advances only after words is set, so stage 1 always sees a word list.
        words.value = phrase.split(" ")
        setStage(1, stage)
    }
}
