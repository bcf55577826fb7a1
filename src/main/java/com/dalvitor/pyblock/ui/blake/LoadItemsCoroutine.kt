/*
 * Clears errorMessage, then resolves the items through ItemLoader.Tertiary in the caller's
 * coroutine context and publishes the outcome into result.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi
import java.util.ArrayList

internal suspend fun loadItems(
    context: Context,
    items: ArrayList<BlakeApi.Utxo>,
    errorMessage: MutableState<String?>,
    result: MutableState<Pair<String?, Boolean>?>,
) {
    errorMessage.value = null
    val loaded = try {
        ItemLoader.Tertiary.resolveCollabAddress(context, items)
    } catch (e: Exception) {
        // On any Exception, the message goes to errorMessage and result becomes null, so an
        // earlier value is not left behind.
        errorMessage.value = e.message
        null
    }
    result.value = loaded
}
