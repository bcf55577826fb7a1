package http

/** OkHttp types that Kotlin files import from this package. */
typealias CipherSuite = okhttp3.CipherSuite
typealias Protocol = okhttp3.Protocol
