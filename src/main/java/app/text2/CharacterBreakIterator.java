/*
 * Answers boundary queries from a java.text character BreakIterator set on text.toString(), so
 * boundaries fall between user-perceived characters rather than between code units.
 */
package app.text2;

import app.util4.Addresses;

import java.text.BreakIterator;

/** Segment finder based on a character BreakIterator. */
public final class CharacterBreakIterator extends Addresses {
    public final BreakIterator iterator;

    public CharacterBreakIterator(CharSequence text) {
        BreakIterator bi = BreakIterator.getCharacterInstance();
        bi.setText(text.toString());
        this.iterator = bi;
    }

    @Override
    public final int followingBoundary(int offset) {
        // Returns BreakIterator.DONE when no boundary follows offset; an offset outside the text
        // makes following throw.
        return this.iterator.following(offset);
    }

    @Override
    public final int precedingBoundary(int offset) {
        return this.iterator.preceding(offset);
    }
}
