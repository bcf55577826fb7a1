package app.net;

/** Stands for okhttp3.Dns: LocalDns resolves the client's host names through it. */
public interface HostResolver extends okhttp3.Dns {
}
