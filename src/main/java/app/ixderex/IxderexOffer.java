package app.ixderex;

/**
 * An IxdeRex offer: the request's id, its amount (sats) and payment reference, as the request
 * screen's header (app.dm.ScreenContentLambda kind 14) reads it; ItemKey is the request.
 */
public class IxderexOffer extends com.dalvitor.pyblock.ui.blake.IxderexConfig {
    public final long amount;
    public final String reference;

    public IxderexOffer(String id, long amount, String reference, long fee) {
        super(id, fee);
        this.amount = amount;
        this.reference = reference;
    }
}
