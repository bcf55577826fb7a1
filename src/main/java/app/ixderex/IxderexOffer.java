package app.ixderex;

/** An IxdeRex offer: its amount (sats) and payment reference; only never-constructed kind 14 of app.dm.ScreenContentLambda reads it. */
public final class IxderexOffer {
    public final long amount;
    public final String reference;

    public IxderexOffer(long amount, String reference) {
        this.amount = amount;
        this.reference = reference;
    }
}
