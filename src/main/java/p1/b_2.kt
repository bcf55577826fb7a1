package p1

/**
 * Stands for AnnotatedString.Builder's MutableRange (private to compose-ui-text) as the files build
 * it: (item, start, end, mask), a set bit 4 of the mask leaving the end open. Only p1.c_2 reads it.
 */
class b_2(@JvmField val item: Any?, @JvmField val start: Int, end: Int, mask: Int) {
    @JvmField val end: Int = if (mask and 4 != 0) Int.MIN_VALUE else end
}
