package app.vault

import kotlinx.coroutines.delay

/** Suspends for the given number of milliseconds. */
internal val delayMillis: suspend (Long) -> Unit = { millis -> delay(millis) }
