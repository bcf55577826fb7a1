package app.zaldanix

/** Thrown by GeboRepository: no pool session with this id. One shared instance, as GeboOffException. */
object GeboPoolNotFoundException : GeboException("no pool session with this id")
