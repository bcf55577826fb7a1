/*
 * Delegates to awaitNotificationSheet with the given sheet scope.
 */
package com.dalvitor.pyblock.ui.blake

import content.BlakeNotificationSheetContentScope

internal suspend fun waitBlakeJob(scope: BlakeNotificationSheetContentScope) {
    awaitNotificationSheet(scope)
}
