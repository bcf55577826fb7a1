/*
 * Five shared PinStep instances, first through fifth, with no fields of their own; they differ
 * only as separate objects.
 */
package app.canary;

public final class PinStep extends CreateState {
    public static final PinStep first = new PinStep();
    public static final PinStep second = new PinStep();
    public static final PinStep third = new PinStep();
    public static final PinStep fourth = new PinStep();
    public static final PinStep fifth = new PinStep();
}
