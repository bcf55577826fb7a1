/*
 * For wire names of tier 1 or above, asks the server for the own pubkey's name; a different,
 * non-null answer becomes the chat handle and the shown name.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import app.perks.PerksApi
import app.perks.PyblockAddress

suspend fun syncHandleFromPerks(
    wireName: String,
    chatVm: ChatViewModel,
    publicName: MutableState<String?>,
) {
    val tier = PyblockAddress.tierOf(wireName)
    if (tier < 1) return
    val serverName = PerksApi.getNameForPubkey(chatVm.ownPubkey)
    if (serverName != null && serverName != publicName.value) {
        chatVm.setHandle(serverName)
        publicName.value = serverName
    }
}
