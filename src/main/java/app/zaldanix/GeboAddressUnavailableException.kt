package app.zaldanix

/** Thrown by GeboRepository: no wallet address for the round. One shared instance, as GeboOffException. */
object GeboAddressUnavailableException : GeboException("no wallet address for the round")
