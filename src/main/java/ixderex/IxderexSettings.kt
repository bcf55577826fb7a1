package ixderex

/** The IxdeRex receiver a coin is submitted to (ixderexFlow, RemoteSubmitTask): its [endpoint]. */
class IxderexSettings(@JvmField val endpoint: String)
