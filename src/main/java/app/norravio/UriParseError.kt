package app.norravio

import com.dalvitor.pyblock.R

/** Why a node URI (pubkey@host[:port]) was refused (NorravioValidators.parseNodeUri); [resId] is the text to show. */
enum class UriParseError(@JvmField val resId: Int) {
    EMPTY(R.string.node_uri_empty),
    TOO_LONG(R.string.node_uri_too_long),
    BAD_HOST(R.string.node_uri_bad_host),
    BAD_PUBKEY(R.string.node_uri_bad_pubkey),
    NO_HOST(R.string.node_uri_no_host),
    BAD_PORT(R.string.node_uri_bad_port),
}
