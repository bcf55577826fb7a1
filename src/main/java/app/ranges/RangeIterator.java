package app.ranges;

/** Stands for kotlin.collections.IntIterator (see progressions.IntIterator). */
public abstract class RangeIterator extends app.spans.IntSpanIterator {
}
