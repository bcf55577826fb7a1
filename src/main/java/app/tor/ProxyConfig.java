package app.tor;

import javax.net.ssl.SSLSocketFactory;

import app.tls.TlsSpec;

/**
 * What connections through the proxy use: [socketFactory] for the plain sockets, [tlsSpec] and
 * [sslSocketFactory] for TLS on top of them.
 */
public final class ProxyConfig {

  public final TorSocketFactory socketFactory;

  public final TlsSpec tlsSpec;

  public final SSLSocketFactory sslSocketFactory;

  public ProxyConfig(TorSocketFactory socketFactory, TlsSpec tlsSpec, SSLSocketFactory sslSocketFactory) {
    this.socketFactory = socketFactory;
    this.tlsSpec = tlsSpec;
    this.sslSocketFactory = sslSocketFactory;
  }

}
