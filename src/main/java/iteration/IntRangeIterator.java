package iteration;

/** Stands for kotlin.collections.IntIterator (see progressions.IntIterator). */
public abstract class IntRangeIterator extends progressions.IntIterator {
}
