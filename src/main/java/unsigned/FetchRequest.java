package unsigned;

/** Stands for kotlin.ULong, the boxed value: amount is the value. */
public final class FetchRequest {
    public final long amount;

    public FetchRequest(long amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FetchRequest && ((FetchRequest) other).amount == amount;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(amount);
    }

    @Override
    public String toString() {
        return I3.w_2.a(amount);
    }
}
