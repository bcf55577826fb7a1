package app.media2;

/**
 * The aspect ratios the image crop frame offers, one tab each: FREE (the source's own ratio, with
 * drag handles), square, 4:3 and 16:9 (LayoutSizeCoroutine fits the frame by them; the last two
 * turn upright for a portrait source). label is the tab's text for the fixed ratios.
 */
public enum TermsHolder {
    FREE("Free"),
    SQUARE("1:1"),
    FOUR_THREE("4:3"),
    SIXTEEN_NINE("16:9");

    public final String label;

    TermsHolder(String label) {
        this.label = label;
    }
}
