package app.zaldanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Suspends until the given job has completed.
internal fun poolWatchJob(job: Job): suspend CoroutineScope.() -> Unit = { job.join() }
