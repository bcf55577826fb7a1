package app.mesh.task;

/**
 * The exception several parts of the app share: with a message (and a cause), or with a numeric
 * code alone (PaynymUtils: 5 when the wallet is locked, 6 when the PayNym keys can't be read or
 * stored). Unchecked, since most throwers declare nothing.
 */
public class CameraException extends RuntimeException {
    public final int code;

    public CameraException(String message, int code) {
        super(message);
        this.code = code;
    }

    public CameraException(int code) {
        super("code " + code);
        this.code = code;
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }
}
