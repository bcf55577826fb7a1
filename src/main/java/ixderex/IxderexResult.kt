package ixderex

/** How an IxdeRex submission to the receiver's endpoint ended (ixderexFlow shows one message per case). */
enum class IxderexResult {
    Success,
    UnsupportedEndpoint,
    EndpointDead,
    ReceiverReplyInvalid,
    NoNetwork,
    Timeout,
}
