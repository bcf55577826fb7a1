package platform

/** okhttp3.internal.http.StatusLine, as Kotlin files import it from this package. */
typealias StatusLine = okhttp3.internal.http.StatusLine
