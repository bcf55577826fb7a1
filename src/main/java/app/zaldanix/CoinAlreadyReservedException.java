package app.zaldanix;

/** JoinGeboPoolContinuation's refusal of a coin that a Gebo or IxdeRex reservation already holds. */
public final class CoinAlreadyReservedException extends GeboException {
    public static final CoinAlreadyReservedException INSTANCE = new CoinAlreadyReservedException("coin already reserved");

    public CoinAlreadyReservedException(String s) {
        super(s);
    }
}
