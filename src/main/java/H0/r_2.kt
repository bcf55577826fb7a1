package H0

import kotlinx.coroutines.Job

/** One collecting session of s_2: the job that runs it and the value it collects from. */
internal class r_2(@JvmField val a: Job, @JvmField val b: Any?)
