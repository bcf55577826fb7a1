package app.tor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import app.lang.Checks;
import app.net.Socks5Handshake;

/**
 * Connects to the local proxy and does a SOCKS5 handshake there for the real target, passing
 * the host name on unresolved. The socket is closed if the handshake fails.
 */
public final class TorSocket extends Socket {
  public final TorSocketFactory factory;

  public TorSocket(TorSocketFactory socketFactory) {
    this.factory = socketFactory;
  }

  @Override
  public final void connect(SocketAddress socketAddress, int timeout) throws IOException {
    Checks.checkParameter("endpoint", socketAddress);
    InetSocketAddress inetSocketAddress = socketAddress instanceof InetSocketAddress ? (InetSocketAddress) socketAddress : null;
    if (inetSocketAddress == null)
      throw new IOException("unsupported address");
    // getHostString gives the host name or address text without a reverse lookup.
    String hostString = inetSocketAddress.getHostString();
    TorSocketFactory factory = this.factory;
    super.connect(new InetSocketAddress(LocalAddress.LOCALHOST, ((Number) factory.client.invoke()).intValue()), timeout);
    int soTimeout = getSoTimeout();
    // The handshake read timeout is the connect timeout, or 60000 ms when that is 0 or negative;
    // e.g. connect(addr) passes 0, so the handshake gets 60 s.
    int defaultTimeoutMs = timeout <= 0 ? 60000 : timeout;
    try {
      setSoTimeout(defaultTimeoutMs);
      InputStream inputStream = getInputStream();
      Checks.checkExpression("getInputStream(...)", inputStream);
      OutputStream outputStream = getOutputStream();
      Checks.checkExpression("getOutputStream(...)", outputStream);
      Socks5Handshake.connect(inputStream, outputStream, factory.username, factory.password, hostString, inetSocketAddress.getPort());
      // The earlier read timeout is restored only after a successful handshake.
      setSoTimeout(soTimeout);
    } catch (Exception e) {
      try {
        close();
      } catch (Throwable closeError) {
        a.a_2.q(closeError);
      }
      // Failures that are not IOExceptions are wrapped, so callers only ever see IOException.
      if (!(e instanceof IOException)) {
        throw new IOException(e);
      }
      throw (IOException) e;
    }
  }
}
