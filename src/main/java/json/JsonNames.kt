package json

/** The element names Kotlin files import from this package: the x4 names of the real elements. */
typealias JsonObject = x4.y_2
typealias JsonArray = x4.e
typealias JsonPrimitive = x4.D_2
