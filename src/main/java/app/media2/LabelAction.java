/*
 * Immutable record of a key, a label and a numeric weight, set once by the constructor.
 */
package app.media2;

public final class LabelAction extends PyBlockMediaUtils {
    public final String key;
    public final String label;
    public final double weight;

    public LabelAction(String str, String str2, double d) {
        this.key = str;
        this.label = str2;
        this.weight = d;
    }
}
