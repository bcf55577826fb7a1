package pyblock_tor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STUB: stand-in for the native library libpyblock_tor (the embedded Arti Tor client behind
 * com.dalvitor.pyblock.data.tor.ArtiNative), which is built for Android only. It does the nine
 * calls ArtiNative declares with a plain local SOCKS5 proxy (RFC 1928) in place of Tor: it listens
 * on 127.0.0.1 at the port start asks for (any free port when that one is taken), takes
 * username/password authentication (RFC 1929: the password start was given and a user name that
 * begins with start's user prefix) and connects each CONNECT straight to its target, without
 * circuits. Bootstrap progress is what the start has done: 10 once the data directory exists, 50
 * once the port is bound, 100 once connections are accepted. While dormant it accepts no new
 * connections; wake resumes.
 */
public final class PyblockTor {
    private static final Object lock = new Object();
    private static ServerSocket server;
    private static Thread acceptor;
    private static volatile int progress;
    private static volatile boolean dormant;
    private static volatile String userPrefix;
    private static volatile String password;
    /** Connections made to each target host. */
    private static final ConcurrentHashMap<String, AtomicLong> connections = new ConcurrentHashMap<>();

    private PyblockTor() {
    }

    /** Starts the proxy: 0 when it started, -1 when it already runs, 1 when it could not. */
    public static int start(String dataDir, int socksPort, String prefix, String pass) {
        synchronized (lock) {
            if (server != null) {
                return -1;
            }
            progress = 0;
            dormant = false;
            userPrefix = prefix;
            password = pass;
            if (!new File(dataDir).mkdirs() && !new File(dataDir).isDirectory()) {
                return 1;
            }
            progress = 10;
            ServerSocket socket;
            try {
                socket = bind(socksPort);
            } catch (IOException e) {
                progress = 0;
                return 1;
            }
            progress = 50;
            server = socket;
            acceptor = new Thread(() -> acceptLoop(socket), "pyblock_tor socks");
            acceptor.setDaemon(true);
            acceptor.start();
            progress = 100;
            return 0;
        }
    }

    private static ServerSocket bind(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            return new ServerSocket(port, 50, loopback);
        } catch (IOException taken) {
            return new ServerSocket(0, 50, loopback);
        }
    }

    public static int stop() {
        synchronized (lock) {
            ServerSocket socket = server;
            server = null;
            acceptor = null;
            progress = 0;
            dormant = false;
            if (socket == null) {
                return -1;
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // the accept loop ends either way
            }
            return 0;
        }
    }

    public static int isRunning() {
        return server != null ? 1 : 0;
    }

    public static int progress() {
        return progress;
    }

    public static int socksPort() {
        ServerSocket socket = server;
        return socket != null ? socket.getLocalPort() : 0;
    }

    public static int dormant() {
        if (server == null) {
            return -1;
        }
        dormant = true;
        return 0;
    }

    public static int wake() {
        if (server == null) {
            return -1;
        }
        dormant = false;
        return 0;
    }

    public static String summary() {
        if (server == null) {
            return "Stopped";
        }
        if (dormant) {
            return "Dormant";
        }
        return progress >= 100 ? "Active" : "Starting: " + progress + "%";
    }

    /** The connections made to [host] (the stand-in serves no onion services of its own). */
    public static long accepted(String host) {
        AtomicLong count = connections.get(host);
        return count != null ? count.get() : 0L;
    }

    private static void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException closed) {
                return;
            }
            if (dormant) {
                closeQuietly(client);
                continue;
            }
            Thread t = new Thread(() -> serve(client), "pyblock_tor stream");
            t.setDaemon(true);
            t.start();
        }
    }

    private static void serve(Socket client) {
        Socket target = null;
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            byte[] greeting = read(in, 2);
            byte[] methods = read(in, greeting[1] & 0xff);
            boolean offered = false;
            for (byte m : methods) {
                offered |= m == 2;
            }
            if (greeting[0] != 5 || !offered) {
                out.write(new byte[]{5, (byte) 0xff});
                return;
            }
            out.write(new byte[]{5, 2});
            byte[] head = read(in, 2);
            String user = new String(read(in, head[1] & 0xff), StandardCharsets.UTF_8);
            String pass = new String(read(in, read(in, 1)[0] & 0xff), StandardCharsets.UTF_8);
            boolean ok = head[0] == 1 && user.startsWith(userPrefix) && pass.equals(password);
            out.write(new byte[]{1, (byte) (ok ? 0 : 1)});
            if (!ok) {
                return;
            }
            byte[] request = read(in, 4);
            if (request[0] != 5 || request[1] != 1) {
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            String host;
            switch (request[3]) {
                case 1:
                    host = InetAddress.getByAddress(read(in, 4)).getHostAddress();
                    break;
                case 3:
                    host = new String(read(in, read(in, 1)[0] & 0xff), StandardCharsets.UTF_8);
                    break;
                case 4:
                    host = InetAddress.getByAddress(read(in, 16)).getHostAddress();
                    break;
                default:
                    out.write(new byte[]{5, 8, 0, 1, 0, 0, 0, 0, 0, 0});
                    return;
            }
            byte[] portBytes = read(in, 2);
            int port = (portBytes[0] & 0xff) << 8 | portBytes[1] & 0xff;
            target = new Socket();
            try {
                target.connect(new InetSocketAddress(host, port), 30000);
            } catch (IOException e) {
                // 4 host unreachable, 5 connection refused
                out.write(new byte[]{5, (byte) (e instanceof java.net.ConnectException ? 5 : 4), 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            connections.computeIfAbsent(host, h -> new AtomicLong()).incrementAndGet();
            byte[] bound = target.getLocalAddress().getAddress();
            int boundPort = target.getLocalPort();
            byte[] reply = new byte[6 + bound.length];
            reply[0] = 5;
            reply[3] = (byte) (bound.length == 4 ? 1 : 4);
            System.arraycopy(bound, 0, reply, 4, bound.length);
            reply[4 + bound.length] = (byte) (boundPort >> 8);
            reply[5 + bound.length] = (byte) boundPort;
            out.write(reply);
            out.flush();
            Socket remote = target;
            Thread back = new Thread(() -> pipe(remote, client), "pyblock_tor pipe");
            back.setDaemon(true);
            back.start();
            pipe(client, remote);
        } catch (IOException e) {
            closeQuietly(client);
            if (target != null) {
                closeQuietly(target);
            }
        }
    }

    /** Copies from one socket to the other until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // a side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) {
                throw new IOException("closed");
            }
            off += r;
        }
        return b;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
