package app.norravio

/*
 * WalletManager's names for the wallet-connect client's types. The decompiled files hold each of
 * them under another name; these point WalletManager's names at those.
 */

/** A text resource with its arguments, resolved against a Context when shown. */
typealias UiText = LzText

/** What went wrong with a wallet request; toMessage()/message() gives the text to show. */
typealias NwcError = Failure

/** A wallet request that failed, carrying its [NwcError] as `reason`. */
typealias NwcException = DecodeException

typealias UnsupportedMethod = UnsupportedError
typealias RequestTimeout = TimeoutError
typealias RelayUnreachable = UnreachableError

/** The connection status: IdleState.IDLE, CONNECTING, READY, or FailedState (StatusFailed). */
typealias StatusPhase = IdleState
typealias StatusFailed = FailedState

typealias ConnectionRoute = ProbeMode
typealias ConnectResult = NodeResult
typealias FailureResult = FailedResult
typealias ParsedSuccess = SuccessValue
typealias ParsedFailure = ErrorResult
typealias RouteFailed = NotFound
typealias OpenPayment = CacheEntry
typealias UnknownPayStore = OpenChannelStore
typealias NwcCommand = PeerAddress

/** WalletManager calls [Failure.toMessage] as message(). */
fun Failure.message(): LzText = toMessage()

/**
 * The client's own failures. They are the SimpleFailure instances, which Failure.toMessage tells
 * apart by identity: ChannelService and ApplyPowerupJob raise SimpleFailure.offline where a result
 * does not decode (BAD_RESPONSE) and treat SimpleFailure.cancelled as a call that may still have
 * reached the node (NOT_CONNECTED: the session was wiped while it waited).
 */
object NwcFailure {
    @JvmField val NOT_CONNECTED: Failure = SimpleFailure.cancelled
    @JvmField val BAD_RESPONSE: Failure = SimpleFailure.offline
    @JvmField val NO_INFO: Failure = SimpleFailure.unavailable
    @JvmField val NO_RELAY: Failure = SimpleFailure.refused
    @JvmField val ENCRYPTION: Failure = SimpleFailure.expired
}
