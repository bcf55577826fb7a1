package relay

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/** The name lookup beside the relay connector (NoRouteSocketFactory): it resolves no name, so nothing leaves the device. */
class RelayLookup : Dns {
    override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException("no route")
}
