package ranges;

/** Stands for kotlin.ranges.IntRange (c4.b_2 has this name as well). */
public interface IntRange extends Iterable {
    ranges.IntIterator iterator();
}
