package app.crypto;

/**
 * One address of the payment-address scan window (PaynymUtils.listPaymentAddresses): its index,
 * the address and the derivation it was made with.
 */
public final class DelayedTask {
    public final int index;
    public final String address;
    public final Derivation derivation;

    public DelayedTask(int index, String address, Derivation derivation) {
        this.index = index;
        this.address = address;
        this.derivation = derivation;
    }
}
