package com.dalvitor.pyblock.data.blake

/* Why SpendCoordinator refused a send, or how far a broadcast got when it could not tell. */

/** An earlier send to the same destination ([txid]) is still pending. */
class PendingSendException(val txid: String) : Exception("A send to this address is still pending: $txid")

/** An earlier send to the destination ([txid]) already landed, so the new one is refused. */
class DestinationSettledException(val txid: String) : Exception("A send to this address already went through: $txid")

/** The active session's policy does not allow spending. */
object SessionLockedException : Exception("Spending is locked in this session")

/** No block height is known, so spendability can't be judged. */
object NoTipHeightException : Exception("The chain height is not known yet")

/** No spendable coin was found and the scan was incomplete. */
object NoSpendableCoinsException : Exception("No spendable coins could be found")

/** The coins don't cover amount and fee; [kind] 1 = no coin at all, 0 = not enough. */
class InsufficientFundsException(val detail: String? = null, val kind: Int = 0) :
    Exception(detail ?: "Insufficient funds")

object InvalidAddressException : Exception("Invalid address")

/** No spendable coin conflicts with the earlier sends' [outpoints]. */
class UnreachableOutpointsException(val outpoints: List<String>) :
    Exception("The coins of an earlier send can't be spent: " + outpoints.joinToString(", "))

class FeeExceedsAmountException(val fee: Long, val amount: Long) : Exception("The fee ($fee) is not below the amount ($amount)")

/** The push's outcome is not known: [txid] may or may not have reached the network. */
class BroadcastUncertainException(val txid: String) : Exception("The send's outcome is not known yet: $txid")

/** Signed [txid] was queued in the outbox for a later retry. */
class QueuedForRetryException(val txid: String) : Exception("Queued for retry: $txid")

object TxBuildException : Exception("The transaction could not be built")

object PsbtDecodeException : Exception("The PSBT could not be decoded")

/** The transaction spends an outpoint that is not one of the chosen coins. */
object ForeignInputException : Exception("The transaction spends a coin that was not chosen")

object SelectionMismatchException : Exception("A chosen coin is not spendable")

object SweepSelectionMismatchException : Exception("A chosen coin can't be swept now")

/** The inputs could not be marked spent, or the pending send not stored. */
object MarkSpentException : Exception("The send could not be recorded")

/** The network never saw the transaction. */
object TxNeverSeenException : Exception("The network did not take the transaction")

/** A PayNym send needs the chat it is made from, and there is none. */
object MissingChatError : Exception("A PayNym send needs its chat")

/** A push the server could not take now (PushTx: a transient refusal from a custom endpoint); another route may take it. */
object TransientFailure : java.io.IOException("The server could not take the transaction now")
