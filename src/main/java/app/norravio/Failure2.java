/*
 * Base for failures carrying an integer code; OtherFailure passes 5.
 */
package app.norravio;

public abstract class Failure2 {
    public final int code;

    public Failure2(final int code) {
        this.code = code;
    }
}
