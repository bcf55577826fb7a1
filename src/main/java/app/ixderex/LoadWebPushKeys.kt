/*
 * Forwards the token to BlakeApi.broadcastTx and returns its result unchanged.
 */
package app.ixderex

import com.dalvitor.pyblock.data.blake.BlakeApi

suspend fun LoadWebPushKeys(token: String, channel: DomainResolver): Any? {
    return BlakeApi.broadcastTx(token)
}
