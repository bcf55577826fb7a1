package H2;

import android.net.Network;
import android.net.NetworkCapabilities;

import com.dalvitor.pyblock.data.net.NetworkState;

import kotlin.jvm.functions.Function1;

/**
 * The app's merged one-argument lambdas that joinToString is given: kind 26 writes a byte as two
 * lowercase hex digits (RequestSigner's nonce, digest and signature), kind 28 names an online
 * network by its id and transports, e.g. "100 wifi" (NetworkState.describeOnline).
 */
public final class a_2 implements Function1 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 26:
                return String.format("%02x", ((Byte) value).byteValue() & 0xff);
            case 28: {
                Network network = (Network) value;
                NetworkCapabilities caps = (NetworkCapabilities) NetworkState.networkCapabilities.get(network);
                StringBuilder name = new StringBuilder(String.valueOf(network));
                if (caps != null) {
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) name.append(" wifi");
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) name.append(" cellular");
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) name.append(" ethernet");
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) name.append(" bluetooth");
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) name.append(" vpn");
                }
                return name.toString();
            }
            default:
                throw new IllegalStateException("H2.a_2 kind " + this.kind);
        }
    }
}
