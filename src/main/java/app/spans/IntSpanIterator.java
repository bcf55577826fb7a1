package app.spans;

/** Stands for kotlin.collections.IntIterator (see progressions.IntIterator), down to c4.c_2. */
public abstract class IntSpanIterator extends app.ranges.IntIterator {
}
