package lightning

import app.norravio.PeerUri

/** The peer the channel-open form's entry names: a full node URI or a bare node key. */
sealed interface PeerTarget {
    val pubkey: String
}

/** An entry that parsed as pubkey@host[:port]; the node connects to it before opening. */
class AddressedTarget(val uri: PeerUri) : PeerTarget {
    override val pubkey: String get() = uri.pubkey
}

/** A bare node key, accepted only for a peer the node already lists. */
class KeyTarget(override val pubkey: String) : PeerTarget
