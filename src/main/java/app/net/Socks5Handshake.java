package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The client side of a SOCKS5 handshake (RFC 1928) with username/password authentication
 * (RFC 1929), on a socket already connected to the proxy. Tor keeps streams with different
 * credentials on different circuits. With a null host only the authentication is done (the
 * probe); otherwise a CONNECT to host:port follows, and on return the streams carry that
 * connection. Any refusal or short reply throws an IOException.
 */
public final class Socks5Handshake {
    private Socks5Handshake() {
    }

    public static void connect(InputStream in, OutputStream out, String user, String password, String host, int port)
            throws IOException {
        // Greeting: version 5, one method, 0x02 = username/password.
        out.write(new byte[]{5, 1, 2});
        out.flush();
        byte[] choice = readFully(in, 2);
        if (choice[0] != 5 || choice[1] != 2) {
            throw new IOException("SOCKS5 proxy refused username/password authentication");
        }
        byte[] u = user.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        if (u.length > 255 || p.length > 255) {
            throw new IOException("SOCKS5 credentials too long");
        }
        byte[] auth = new byte[3 + u.length + p.length];
        auth[0] = 1;
        auth[1] = (byte) u.length;
        System.arraycopy(u, 0, auth, 2, u.length);
        auth[2 + u.length] = (byte) p.length;
        System.arraycopy(p, 0, auth, 3 + u.length, p.length);
        out.write(auth);
        out.flush();
        byte[] status = readFully(in, 2);
        if (status[1] != 0) {
            throw new IOException("SOCKS5 authentication failed");
        }
        if (host == null) {
            return;
        }
        // CONNECT by domain name (address type 3), port in network order.
        byte[] name = host.getBytes(StandardCharsets.UTF_8);
        if (name.length > 255) {
            throw new IOException("SOCKS5 host name too long");
        }
        byte[] request = new byte[7 + name.length];
        request[0] = 5;
        request[1] = 1;
        request[2] = 0;
        request[3] = 3;
        request[4] = (byte) name.length;
        System.arraycopy(name, 0, request, 5, name.length);
        request[5 + name.length] = (byte) (port >> 8);
        request[6 + name.length] = (byte) port;
        out.write(request);
        out.flush();
        byte[] reply = readFully(in, 4);
        if (reply[0] != 5) {
            throw new IOException("not a SOCKS5 reply");
        }
        if (reply[1] != 0) {
            throw new IOException("SOCKS5 connect to " + host + ":" + port + " failed, reply " + (reply[1] & 0xff));
        }
        // The bound address and port that follow are not needed.
        int skip;
        switch (reply[3]) {
            case 1:
                skip = 4;
                break;
            case 4:
                skip = 16;
                break;
            case 3:
                skip = readFully(in, 1)[0] & 0xff;
                break;
            default:
                throw new IOException("SOCKS5 reply with unknown address type " + reply[3]);
        }
        readFully(in, skip + 2);
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) {
                throw new IOException("SOCKS5 proxy closed the connection");
            }
            off += r;
        }
        return b;
    }
}
