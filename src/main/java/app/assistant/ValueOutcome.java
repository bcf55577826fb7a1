/*
 * Outcome carrying one value, fixed at construction and possibly null.
 */
package app.assistant;

public final class ValueOutcome extends Outcome {
    public final Object value;

    public ValueOutcome(Object obj) {
        this.value = obj;
    }
}
