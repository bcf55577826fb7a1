package com.dalvitor.pyblock.ui.blake

// The values the wallet screens' states hold (StateSetterLambda's cases, BlakeSendJob's outcome).

/** Case 0: the coins picked to spend from ([keys], their ids) and the fee rate their send takes (30 sat/vB). */
data class SendParams(val keys: Set<String>, val value: Int)

/** Case 11's value; no file constructs that case or names a member. */
class SelectedEntry

/** Case 23's value; no file constructs that case or names a member. */
class SelectedKind

/** A send's outcome (BlakeSendJob): the [txids], the chat message it was made for, whether it sent all, its address and what the user named it by. */
data class SendSummary(val txids: List<String>, val messageId: Long, val sendAll: Boolean, val address: String, val displayTarget: String)

/** A send whose broadcast is not confirmed yet (BlakeSendJob), with what a later check needs. */
data class PendingSend(val txid: String, val summary: SendSummary, val paynymCode: String?, val relay: Int?, val chatId: String?)
