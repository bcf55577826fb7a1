/*
 * A SocketFactory whose five createSocket overloads all throw an IOException saying "no route", so
 * any client built on it fails at the point of connecting and never opens a socket.
 */
package app.canary;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/** A socket factory that refuses every connection. */
public final class NoRouteSocketFactory extends SocketFactory
{
	@Override public Socket	createSocket() throws IOException
	{
		// Even the unconnected overload refuses, so a caller cannot get a socket and connect it
		// later.
		throw new IOException("no route");
	}
	@Override public Socket	createSocket(String host, int port) throws IOException
	{
		throw new IOException("no route");
	}
	@Override public Socket	createSocket
	(
		String		host,
		int			port,
		InetAddress	localHost,
		int			localPort
	)
		throws IOException
	{
		throw new IOException("no route");
	}
	@Override public Socket	createSocket
	(
		final InetAddress	host,
		int					port
	)
		throws IOException
	{
		throw new IOException("no route");
	}
	@Override public Socket	createSocket
	(
		InetAddress	host,
		int			port,
		InetAddress	localHost,
		int			localPort
	)
		throws IOException
	{
		throw new IOException("no route");
	}
}
