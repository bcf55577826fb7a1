/*
 * Holds a KeyHandler key together with an unchanging text payload.
 */
package app.dm;

public final class TextReply extends KeyHandler {

    public final String payload;

    public TextReply(String key, String payload) {
        super(key);
        this.payload = payload;
    }
}
