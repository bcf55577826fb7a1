package ixderex

/** The IxdeRex request a coin is submitted to (ixderexFlow, RemoteSubmitTask): app.ixderex.ItemKey. */
typealias IxderexSettings = app.ixderex.ItemKey
