package com.dalvitor.pyblock.data.blake

/** The server answered a request with errors (its "errors" list). */
class ApiErrorException(val errors: List<String>) : Exception(errors.joinToString(" "))
