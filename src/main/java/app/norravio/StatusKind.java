/*
 * Five shared instances pass codes 0 to 4 to Failure2; ValueMapper kind 0 reads a channel status's
 * code.
 */
package app.norravio;

public final class StatusKind extends Failure2 {
    public static final StatusKind channelKindOne = new StatusKind(3);
    public static final StatusKind channelKindTwo = new StatusKind(4);
    public static final StatusKind channelKindZero = new StatusKind(0);
    public static final StatusKind channelKindOther = new StatusKind(1);
    public static final StatusKind channelKindThree = new StatusKind(2);

    public StatusKind(int code) {
        super(code);
    }
}
