package http

/** Stands for okhttp3.Headers (CoreUtils.of builds one from name/value pairs). */
typealias Headers = okhttp3.Headers
