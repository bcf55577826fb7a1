package http;

/** Stands for okhttp3.Response, as {@link Response} does (another name of it). */
public class HttpResponse extends Response {
    public HttpResponse(okhttp3.Response real) {
        super(real);
    }
}
