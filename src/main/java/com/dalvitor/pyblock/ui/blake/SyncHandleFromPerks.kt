/*
 * For users whose plan tier ranks at least 1, fetches the server's name for their public key and
 * adopts it when it differs.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import app.perks.PerksApi

suspend fun syncHandleFromPerks(
    wireName: String,
    chatVm: ChatViewModel,
    publicName: MutableState<String?>,
) {
    val tier = app.billing.PlanTiers.rank(wireName)
    if (tier < 1) return
    val serverName = PerksApi.getNameForPubkey(chatVm.ownPubkey)
    if (serverName != null && serverName != publicName.value) {
        chatVm.setHandle(serverName)
        publicName.value = serverName
    }
}
