/*
 * Four boundary queries around a position, answered for SegmentFinder through
 * BoundaryFinderAdapter.
 */
package app.text2;

public interface BoundaryProvider {
    int nextEndBoundary(int cursorPosition);

    int nextStartBoundary(int cursorPosition);

    int previousEndBoundary(int cursorPosition);

    int previousStartBoundary(int start);
}
