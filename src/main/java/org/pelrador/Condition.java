package org.pelrador;

/** A condition of a spending policy out of the spender's hands: a relative or an absolute timelock. */
public final class Condition {
    private final I3.u_2 csv;
    private final LockTime timelock;

    public Condition(I3.u_2 csv, LockTime timelock) {
        this.csv = csv;
        this.timelock = timelock;
    }

    public final I3.u_2 getCsv() {
        return csv;
    }

    public final LockTime getTimelock() {
        return timelock;
    }
}
