/*
 * Wraps runner in a JobQueue with 1 and hands it to scope's d.
 */
package app.actions

import Z.d
import a1.C_2

suspend fun startWorkerCoroutine(
	scope: C_2,
	runner: () -> Unit
) {
	scope.d(JobQueue(runner, 1))
}
