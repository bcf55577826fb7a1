package app.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Stands for okhttp3.Dns: LocalDns resolves the client's host names through it. Implementors write
 * lookup (LocalDns) or the same method as resolveHost (SpacesKeyManager); each hands on to the other.
 */
public interface HostResolver extends okhttp3.Dns {
    default List<InetAddress> resolveHost(String hostname) throws UnknownHostException {
        return lookup(hostname);
    }

    @Override
    default List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return resolveHost(hostname);
    }
}
