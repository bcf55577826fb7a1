package com.dalvitor.pyblock.ui.blake

/** Runs [action] only when no other request is in flight (returns at once if not idle). */
suspend fun ConditionalAction(
    message: String,
    action: WorkingStateAction,
) {
    // When not idle the action is skipped, not queued or retried.
    if (RequestGate.checkIdle(message)) action.a()
}
