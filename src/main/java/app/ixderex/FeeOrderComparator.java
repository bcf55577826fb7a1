/*
 * Orders Record or Coin values from largest to smallest, depending on a mode fixed at
 * construction.
 */
package app.ixderex;

import com.dalvitor.pyblock.data.blake.Coin;

import java.util.Comparator;

/** Descending order: records by value for mode 0, coins by amount otherwise. */
public final class FeeOrderComparator implements Comparator {
    /**
     * Chooses which element type compare expects: 0 means Record, and any other value means Coin.
     */
    public final int mode;

    public FeeOrderComparator(final int mode) {
        this.mode = mode;
    }

    /**
     * b's key is passed before a's to I4.d_2.C, which reverses the order that call would give for
     * (a, b). Mode 0 casts both arguments to Record and every other mode casts them to Coin, so a
     * mixed list fails with a ClassCastException.
     */
    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.mode) {
            case 0: {
                return I4.d_2.C(((app.ixderex.Record) b).value, ((app.ixderex.Record) a).value);
            }
            default: {
                return I4.d_2.C(((Coin) b).amount, ((Coin) a).amount);
            }
        }
    }
}
