package app.tor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import app.lang.Checks;
import app.net.HostResolver;
import app.util2.CommonUtils;

/**
 * Host resolver that answers every name locally from a fixed address instead of a DNS query.
 */
public final class LocalDns implements HostResolver {
  public static final LocalDns INSTANCE = new LocalDns();

  @Override
  public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
    Checks.checkParameter("hostname", hostname);
    String lowerCase = hostname.toLowerCase(Locale.ROOT);
    Checks.checkExpression("toLowerCase(...)", lowerCase);
    int hashCode = lowerCase.hashCode();
    return CommonUtils.singletonListOf(InetAddress.getByAddress(hostname, new byte[] { 127, 0, 0, 1 }));
  }
}
