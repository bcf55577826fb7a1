/*
 * Code-point consumer that splits a stream into words on Unicode spaces, appending into a shared
 * builder and list that the caller owns.
 */
package app.mnemonic;

import java.util.ArrayList;
import java.util.function.IntConsumer;

public final class WordSplitter implements IntConsumer {
    public final StringBuilder output;

    public final ArrayList words;

    public WordSplitter(StringBuilder output, ArrayList words) {
        this.output = output;
        this.words = words;
    }

    public final void accept(int cp) {
        // Runs of spaces produce no empty words, because the builder is flushed only when it holds
        // something.
        if (StegoCodec.isUnicodeSpace(cp)) {
            if (this.output.length() > 0) {
                this.words.add(this.output.toString());
                this.output.setLength(0);
            }
        } else {
            // A word still in the builder when the stream ends stays there, so the caller must
            // flush it.
            this.output.appendCodePoint(cp);
        }
    }
}
