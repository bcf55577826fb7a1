package app.norravio

/**
 * The result of pairing a wallet connection: NodeInfoResult with the hub's get_info answer (null
 * when the hub has no get_info), or FailedResult with the message to show.
 */
abstract class NodeResult
