/*
 * Lets a BoundaryProvider act as an Android SegmentFinder: each of the four boundary queries is
 * forwarded with the same position and its result is returned unchanged.
 */
package app.text2;

import android.text.SegmentFinder;

public final class BoundaryFinderAdapter extends SegmentFinder {
    /**
     * The only state, set once in the constructor.
     */
    public final BoundaryProvider provider;

    public BoundaryFinderAdapter(BoundaryProvider provider) {
        this.provider = provider;
    }

    @Override
    public final int nextStartBoundary(int pos) {
        return provider.nextStartBoundary(pos);
    }

    @Override
    public final int nextEndBoundary(int pos) {
        return provider.nextEndBoundary(pos);
    }

    @Override
    public final int previousStartBoundary(int pos) {
        return provider.previousStartBoundary(pos);
    }

    @Override
    public final int previousEndBoundary(int pos) {
        return provider.previousEndBoundary(pos);
    }
}
