package app.http;

/** Stands for okhttp3.Response; http.Response is the one the client gives. */
public interface Response extends java.io.Closeable {
}
