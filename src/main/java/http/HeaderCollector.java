package http;

/** Stands for okhttp3.Request.Builder, as {@link RequestBuilder} does (another name of it). */
public final class HeaderCollector extends RequestBuilder {
    public HeaderCollector(int unused) {
        super(unused);
    }
}
