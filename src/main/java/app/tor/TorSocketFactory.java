/*
 * SocketFactory whose sockets are TorSockets that share this factory's port supplier and SOCKS
 * credentials; every connect goes through TorSocket.connect.
 */
package app.tor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import kotlin.jvm.functions.Function0;
import app.lang.Checks;

/**
 * Hands out [TorSocket]s that reach their target through the local SOCKS proxy, with the given
 * user name and password. Host names are passed to the proxy unresolved.
 */
public final class TorSocketFactory extends SocketFactory {
  /**
   * Called on each connect and must return a Number, the local proxy port, so the port can change
   * between sockets.
   */
  public final Function0 client;
  public final String username;
  public final String password;

  public TorSocketFactory(Function0 callback, String user, String pass) {
    Checks.checkParameter("user", user);
    Checks.checkParameter("pass", pass);
    this.client = callback;
    this.username = user;
    this.password = pass;
  }

  @Override
  public final Socket createSocket() {
    return new TorSocket(this);
  }

  @Override
  public final Socket createSocket(String host, int port) throws IOException {
    Checks.checkParameter("host", host);
    Socket socket = createSocket();
    // createUnresolved keeps the host as a name with no local DNS lookup; connect without a
    // timeout passes 0, so the TCP connect has no limit and the handshake gets 60 s.
    socket.connect(InetSocketAddress.createUnresolved(host, port));
    return socket;
  }

  @Override
  public final Socket createSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
    Checks.checkParameter("host", host);
    return createSocket(host, port);
  }

  @Override
  public final Socket createSocket(InetAddress host, int port) throws IOException {
    Checks.checkParameter("host", host);
    Socket socket = createSocket();
    socket.connect(new InetSocketAddress(host, port));
    return socket;
  }

  @Override
  public final Socket createSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
    Checks.checkParameter("address", address);
    return createSocket(address, port);
  }
}
