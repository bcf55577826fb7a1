package app.zaldanix

/** Thrown by GeboRepository: the session cannot be settled. One shared instance, as GeboOffException. */
object GeboSessionNotEligibleException : GeboException("the session cannot be settled")
