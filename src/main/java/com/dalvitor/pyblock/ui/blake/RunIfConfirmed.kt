package com.dalvitor.pyblock.ui.blake

/** Runs the given action only if the confirmation for [intentHash] succeeds. */
internal suspend fun RunIfConfirmed(intentHash: String, action: WorkingStateAction) {
    // If the check fails, the action is skipped without any message.
    if (RequestGate.checkIdle(intentHash)) action.a()
}
