package app.crypto;

/** A payment code that reached this wallet from outside (IoDispatchers.fetchAll). */
public final class FetchRequest {
    public final String code;

    public FetchRequest(String code) {
        this.code = code;
    }
}
