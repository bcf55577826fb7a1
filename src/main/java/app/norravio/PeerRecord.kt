package app.norravio

/**
 * The outcome of one route's relay probe: OpenedPool, FailedAttempts with each relay's
 * FailureReason, or SingletonState (the route was skipped, or the probe belongs to an old epoch).
 */
abstract class PeerRecord

/** NorravioRequests' name for one route's probe outcome. */
typealias ProbeOutcome = PeerRecord

/** One route's failures: relay url to reason (FailedAttempts.failures). */
typealias ProbeFailure = Map<*, *>
