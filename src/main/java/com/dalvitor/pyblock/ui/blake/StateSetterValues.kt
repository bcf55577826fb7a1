package com.dalvitor.pyblock.ui.blake

// The values the wallet screens' states hold (StateSetterLambda's cases, BlakeSendJob's outcome).

/** Case 0: the coins picked to spend from ([keys], their ids) and the fee rate their send takes (30 sat/vB). */
data class SendParams(val keys: Set<String>, val value: Int)

/** Case 11's value; no file constructs that case or names a member. */
class SelectedEntry

/** Case 23's value; no file constructs that case or names a member. */
class SelectedKind

/** A send's outcome (BlakeSendJob): its txids, amount, whether it sent all, its address and what the user named it by. */
typealias SendSummary = WizardResult

/** A send whose broadcast is not confirmed yet (BlakeSendJob): its txid, outcome, the peer's PayNym code and index, and its chat. */
typealias PendingSend = PendingUncertain
