/*
 * Loads rigs on the IO dispatcher and, when the fetch succeeds, stores them and keeps the
 * selection and duration consistent with the new data. The loaded flag is set whatever the result.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRentals
import com.dalvitor.pyblock.data.blake.BlakeRentals.Rig
import com.dalvitor.pyblock.data.blake.BlakeRentals.Rigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadRigs(
    rigsState: MutableState<Rigs?>,
    selectedRigState: MutableState<Rig?>,
    durationState: MutableState<Int>,
    loadedState: MutableState<Boolean>,
) {
        val fetched = withContext(Dispatchers.IO) { BlakeRentals.fetchRigs() }
        if (fetched != null) {
            rigsState.value = fetched
            val current = selectedRigState.value
            if (current != null) {
                // Swaps in the fresh rig with the same id; an id no longer listed keeps the old
                // selection.
                fetched.rigs.find { it.id == current.id }?.let {
                    selectedRigState.value = it
                }
            }
            // A duration not in the list resets to the first one offered; an empty list leaves it
            // unchanged.
            if (fetched.durations.isNotEmpty() &&
                durationState.value !in fetched.durations
            ) {
                durationState.value = fetched.durations.first()
            }
        }
        loadedState.value = true
}
