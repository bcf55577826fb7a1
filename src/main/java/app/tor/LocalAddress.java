package app.tor;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.lang.Checks;

/** Address of the local proxy that [TorSocket] connects to. */
public abstract class LocalAddress {
  public static final InetAddress LOCALHOST;

  static {
    try {
      // getByAddress does no name lookup and fails only on a bad array length, so these four bytes
      // never fail.
      InetAddress byAddress = InetAddress.getByAddress("localhost", new byte[] { 127, 0, 0, 1 });
      Checks.checkExpression("getByAddress(...)", byAddress);
      LOCALHOST = byAddress;
    } catch (UnknownHostException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

}
