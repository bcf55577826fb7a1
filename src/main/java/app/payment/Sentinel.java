/*
 * Two fixed PaymentResult instances that carry no data of their own.
 */
package app.payment;

public final class Sentinel extends PaymentResult {
    public static final Sentinel PRIMARY = new Sentinel();
    public static final Sentinel SECONDARY = new Sentinel();
}
