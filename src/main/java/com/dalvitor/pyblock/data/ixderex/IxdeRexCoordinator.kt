package com.dalvitor.pyblock.data.ixderex

/**
 * The IxdeRex coordinator's stored forms under the names the files use (IxdeRexCoordinator.
 * StoredSession, .StoredOriginal, .StoredInput; their serial names say the same). The classes
 * stand as top-level files of this package; Kotlin sees these names, Java names the classes.
 */
object IxdeRexCoordinator {
    typealias StoredSession = com.dalvitor.pyblock.data.ixderex.StoredSession
    typealias StoredOriginal = com.dalvitor.pyblock.data.ixderex.StoredOriginal
    typealias StoredInput = com.dalvitor.pyblock.data.ixderex.StoredInput
}
