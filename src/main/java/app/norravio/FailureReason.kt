package app.norravio

import com.dalvitor.pyblock.R

/**
 * Why a relay could not be reached (relayProbe classifies each relay's error); [labelRes] is the
 * short text UnreachableError puts after the host.
 */
enum class FailureReason(@JvmField val labelRes: Int) {
    TIMEOUT(R.string.norravio_reason_timeout),
    DNS(R.string.norravio_reason_dns),
    TLS(R.string.norravio_reason_tls),
    REFUSED(R.string.norravio_reason_refused),
    OFFLINE(R.string.norravio_reason_offline),
    NOT_RELAY(R.string.norravio_reason_not_relay),
    OTHER(R.string.norravio_reason_other),
}
