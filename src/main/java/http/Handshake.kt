package http

import java.security.cert.Certificate
import okhttp3.CipherSuite
import okhttp3.TlsVersion

/**
 * Stands for okhttp3.Handshake, whose constructor OkHttp keeps to itself: [real] is the handshake
 * that Handshake.get makes of the same parts.
 */
class Handshake(
    tlsVersion: TlsVersion,
    cipherSuite: CipherSuite,
    localCertificates: List<Certificate>,
    peerCertificatesFn: () -> List<Certificate>,
) {
    val real: okhttp3.Handshake = okhttp3.Handshake.get(tlsVersion, cipherSuite, peerCertificatesFn(), localCertificates)

    override fun equals(other: Any?) = other is Handshake && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
