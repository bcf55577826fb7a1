/*
 * Stateless CourierRejection variant, used through the single shared INSTANCE.
 */
package app.dm;

public final class Idle extends CourierRejection {
    public static final Idle INSTANCE = new Idle();
}
