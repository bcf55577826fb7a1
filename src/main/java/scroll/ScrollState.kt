package scroll

/** Stands for androidx.compose.foundation.ScrollState (the same type, under the name some files use). */
typealias ScrollState = androidx.compose.foundation.ScrollState
