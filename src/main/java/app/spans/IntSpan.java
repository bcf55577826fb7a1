package app.spans;

/** Stands for kotlin.ranges.IntRange under the name GifSignature uses (c4.b_2 has this name as well). */
public interface IntSpan extends Iterable {
    IntSpanIterator iterator();
}
