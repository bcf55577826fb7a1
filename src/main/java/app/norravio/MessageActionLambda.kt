package app.norravio

/**
 * The outcome of racing the connection routes (NorravioRequests.collectResults): FoundPath with the
 * open pool, NotFound with each route's relay failures, or UnknownState when the race was dropped.
 */
abstract class MessageActionLambda

/** NorravioRequests' name for the race outcome. */
typealias ProbeResult = MessageActionLambda
