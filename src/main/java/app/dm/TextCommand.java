/*
 * Holds a KeyHandler key together with an unchanging text payload.
 */
package app.dm;

public final class TextCommand extends KeyHandler {

    public final String payload;

    public TextCommand(String key, String payload) {
        super(key);
        this.payload = payload;
    }
}
