package com.dalvitor.pyblock.data.blake;

/**
 * A coinbase output's maturity as the UTXO sheet shows it (UtxoMaturity.buildSummary): the blocks
 * still to wait (maturity, and until for the unlock row), the hours that is about (eta), when it
 * unlocks (date, ms) and the blocks the rule asks for (capacity). Null fields are not shown.
 */
public final class MaturityInfo {
    public final Integer maturity;
    public final Integer until;
    public final Integer eta;
    public final Long date;
    public final Integer capacity;

    public MaturityInfo(Integer maturity, Integer until, Integer eta, Long date, Integer capacity) {
        this.maturity = maturity;
        this.until = until;
        this.eta = eta;
        this.date = date;
        this.capacity = capacity;
    }
}
