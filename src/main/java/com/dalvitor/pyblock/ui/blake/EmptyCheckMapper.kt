package com.dalvitor.pyblock.ui.blake

/** Maps the result of [source] to `null` when it is true and to an empty string otherwise. */
private suspend fun EmptyCheckMapper(source: suspend () -> Boolean) = if (source()) null else ""

/** The job ScopedJobRegistry.launchScoped starts: [source]'s success as no info, else "". */
class EmptyCheckMapper(private val source: suspend () -> Boolean, completion: Any?) : suspend () -> String? {
    override suspend fun invoke(): String? = EmptyCheckMapper(source)
}
