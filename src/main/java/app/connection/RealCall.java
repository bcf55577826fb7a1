package app.connection;

/** Stands for okhttp3.internal.connection.RealCall (okhttp3.Call): cancel. E4.j_2 is one. */
public interface RealCall {
    void cancel();
}
