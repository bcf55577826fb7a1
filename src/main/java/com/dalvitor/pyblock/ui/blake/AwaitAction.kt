/*
 * Adapts a plain suspend lambda to the scope-taking job shape; the scope is ignored.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

/** Runs the given suspend action. */
class AwaitAction(
    private val flow: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow()
    }
}
