/*
 * Wraps one node of the library's MinimalEncoder result by reflection. The constructor reads mode,
 * start position, charset encoder index and character length once, so these fields are a snapshot
 * of the library's node. getCharacterCountIndicator asks the live node each time.
 */
package qrencoder;

import qrcode.Mode;

import shared.ResultList;

/** Stands for ZXing's MinimalEncoder.ResultList.ResultNode (package-private in the library, held as an Object). */
public final class ResultNode {
    private static final Class<?> REAL = type();

    /**
     * The list this node was read from, kept alongside the library node.
     */
    public final ResultList resultList;
    public final Object real;
    public final Mode mode;
    public final int fromPosition;
    public final int charsetEncoderIndex;
    public final int characterLength;

    public ResultNode(ResultList resultList, Object real) {
        this.resultList = resultList;
        this.real = real;
        this.mode = Mode.of((com.google.zxing.qrcode.decoder.Mode) Internals.get(real, REAL, "mode"));
        this.fromPosition = (Integer) Internals.get(real, REAL, "fromPosition");
        this.charsetEncoderIndex = (Integer) Internals.get(real, REAL, "charsetEncoderIndex");
        this.characterLength = (Integer) Internals.get(real, REAL, "characterLength");
    }

    private static Class<?> type() {
        try {
            return Class.forName("com.google.zxing.qrcode.encoder.MinimalEncoder$ResultList$ResultNode");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getCharacterCountIndicator() {
        try {
            // Declares no checked exception, so a WriterException from the call is wrapped in
            // IllegalStateException.
            return (Integer) Internals.call(real, REAL, "getCharacterCountIndicator", new Class<?>[0]);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
