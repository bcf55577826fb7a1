package t2;

/**
 * The aspect ratios the image crop frame offers (LayoutSizeCoroutine fits the frame by them): the
 * source's own ratio, square, 4:3 and 16:9; the last two turn upright for a portrait source.
 */
public enum h0_2 {
    ORIGINAL,
    SQUARE,
    FOUR_THREE,
    SIXTEEN_NINE
}
