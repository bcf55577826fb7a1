package app.tor;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionPool;

/**
 * What connections through the proxy use: [socketFactory] for the plain sockets, [connectionPool] to keep
 * them, and [sslSocketFactory] for TLS on top of them.
 */
public final class ProxyConfig {

  public final TorSocketFactory socketFactory;

  public final ConnectionPool connectionPool;

  public final SSLSocketFactory sslSocketFactory;

  public ProxyConfig(TorSocketFactory socketFactory, ConnectionPool connectionPool, SSLSocketFactory sslSocketFactory) {
    this.socketFactory = socketFactory;
    this.connectionPool = connectionPool;
    this.sslSocketFactory = sslSocketFactory;
  }

}
