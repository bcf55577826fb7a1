package app.media2

/** A decode not attempted: the input is over 8 MiB, or the decode service can't be bound. */
enum class DecodeFailure : DecodeResult {
    TooLarge,
    ServiceUnavailable,
}
