package com.dalvitor.pyblock.ui.blake

/** Maps the result of [source] to `null` when it is true and to an empty string otherwise. */
private suspend fun EmptyCheckMapper(source: suspend () -> Boolean) = if (source()) null else ""
