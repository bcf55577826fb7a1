package org.pelrador;

/** Where a transaction stands: confirmed in a block, or last seen unconfirmed. */
public abstract class ChainPosition {
    ChainPosition() {
    }

    public static final class Confirmed extends ChainPosition {
        private final ConfirmationBlockTime confirmationBlockTime;
        private final Txid transitively;

        /** transitively: a confirmed child, where the transaction is known confirmed only through it. */
        public Confirmed(ConfirmationBlockTime confirmationBlockTime, Txid transitively) {
            this.confirmationBlockTime = confirmationBlockTime;
            this.transitively = transitively;
        }

        public final ConfirmationBlockTime getConfirmationBlockTime() {
            return confirmationBlockTime;
        }

        public final Txid getTransitively() {
            return transitively;
        }
    }

    public static final class Unconfirmed extends ChainPosition {
        private final I3.w_2 timestamp;

        public Unconfirmed(I3.w_2 timestamp) {
            this.timestamp = timestamp;
        }

        public final I3.w_2 getTimestamp_6VbMDqA() {
            return timestamp;
        }
    }
}
