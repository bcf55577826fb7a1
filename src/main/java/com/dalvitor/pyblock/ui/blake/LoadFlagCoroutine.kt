/*
 * Loads a flag from PerksApi into Compose state; a null result keeps the prior value, and loaded
 * is set true afterwards either way.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.perks.PerksApi

private suspend fun LoadFlagCoroutine(value: MutableState<Boolean?>, loaded: MutableState<Boolean>) {
    val result = PerksApi.getBlockCard()
    if (result != null) value.value = result
    loaded.value = true
}
