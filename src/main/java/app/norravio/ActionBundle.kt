package app.norravio

/**
 * The wallet connection's status (WalletManager.statusState): IdleState.IDLE, CONNECTING or READY,
 * or FailedState with the message to show.
 */
abstract class ActionBundle
