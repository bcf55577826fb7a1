package app.norravio

import com.dalvitor.pyblock.R

/** Why a pairing link (nostr+walletconnect:) was refused; [messageRes] is the text to show. */
enum class NwcParseError(@JvmField val messageRes: Int) {
    NOT_NWC(R.string.nwc_uri_not_nwc),
    BAD_PUBKEY(R.string.nwc_uri_bad_pubkey),
    NO_RELAY(R.string.nwc_uri_no_relay),
    BAD_SECRET(R.string.nwc_uri_bad_secret),
}
