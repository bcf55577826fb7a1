package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The wallet service's get_info result: its alias and the methods and notifications it offers
 * (WalletManager prefers these methods over the info event's).
 */
@Serializable
data class NorravioNodeInfo(
    val alias: String? = null,
    val methods: List<String>? = null,
    val notifications: List<String>? = null,
) {
    companion object {
        /** The serializer of the methods list. */
        @JvmStatic
        fun createMethodsSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())

        /** The serializer of the notifications list. */
        @JvmStatic
        fun createNotificationsSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
