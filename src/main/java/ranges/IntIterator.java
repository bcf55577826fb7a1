package ranges;

/** Stands for kotlin.collections.IntIterator (see progressions.IntIterator). */
public abstract class IntIterator extends iteration.IntRangeIterator {
}
